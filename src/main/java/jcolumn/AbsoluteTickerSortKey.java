package jcolumn;

import jclient.TableRow;

import jutils.CommonUtils;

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
	public boolean isEnabled()
	{
		return absoluteValue;
	}
	
	@Override
	public void setEnabled(boolean absoluteValue)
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

		// Results CommonUtils.isValid rejects pass through unchanged; when enabled, -3.5 sorts as
		// 3.5.
		return absoluteValue && CommonUtils.isValid(result) ? Math.abs(result) : result;
	}

	AbsoluteTickerSortKey(TickerColumn column, boolean descending, SortKeyAccess access)
	{
		this(column, descending);
	}
}
