package jcolumn;

import jclient.TableRow;

import jutils.ChartUtils;

/**
 * Ticker sort key that can compare by absolute value.
 */
class AbsoluteTickerSortKey extends TickerSortKey implements jcolumn.sort.Activatable
{
	/**
	 * Off by default, so values are used with their sign.
	 */
	private boolean absoluteValue;

	@Override
	public boolean isActive()
	{
		return absoluteValue;
	}
	
	@Override
	public void setActive(boolean absoluteValue)
	{
		this.absoluteValue = absoluteValue;
	}

	private AbsoluteTickerSortKey(TickerColumn column, boolean descending)
	{
		super(column,descending);
	}

	@Override
	public double value(TableRow tr)
	{
		final double result = super.value(tr);

		// Results ChartUtils.isValid rejects pass through unchanged; when enabled, -3.5 sorts as
		// 3.5.
		return absoluteValue && ChartUtils.isValid(result) ? Math.abs(result) : result;
	}

	AbsoluteTickerSortKey(TickerColumn column, boolean descending, Object access)
	{
		this(column, descending);
	}
}
