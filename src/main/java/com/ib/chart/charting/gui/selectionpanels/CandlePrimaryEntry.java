package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.TimePeriodData;

import trader.common.tag.ChainTags;

/**
 * Candle entry holding a time period, or a blank entry
 *
 */
final class CandlePrimaryEntry implements EntryState
{
	final TimePeriodData period;
	private final boolean blank;

	/**
	 * Returns TRUE if entry has a non blank period
	 *
	 * @return boolean
	 */
	@Override
	public boolean hasPeriod()
	{
		// The blank flag takes precedence over the period. hasPeriod and isPeriodPresent always
		// return the same value.
		return blank ? false : period != null;
	}

	/**
	 * Returns TRUE if entry has a period, FALSE otherwise
	 *
	 * @return boolean
	 */
	@Override
	public boolean isPeriodPresent()
	{
		return blank ? false : period != null;
	}

	/**
	 * Returns TRUE if entry has no period, FALSE otherwise
	 *
	 * @return boolean
	 */
	@Override
	public boolean isNoPeriod()
	{
		// A blank entry also has a null period, yet returns false here. Only a non-blank entry
		// with no period returns true.
		return blank ? false : period == null;
	}

	/**
	 * Returns TRUE if entry is a separator
	 *
	 * @return boolean
	 */
	@Override
	public boolean isSeparator()
	{
		return false;
	}

	/**
	 * Returns TRUE if entry is blank
	 *
	 * @return boolean
	 */
	@Override
	public boolean isBlank()
	{
		return blank;
	}

	/**
	 * Constructor
	 *
	 * @param period
	 * @param blank
	 */
	private CandlePrimaryEntry( TimePeriodData period, boolean blank)
	{
		this.period = period;
		this.blank = blank;
	}

	/**
	 * Creates a blank entry
	 *
	 * @return CandlePrimaryEntry
	 */
	private final static CandlePrimaryEntry newBlank()
	{
		// Blank entries hold a null period. The constructor is private, so entries are created
		// only through this class.
		return new CandlePrimaryEntry( null, true);
	}

	/**
	 * Returns popup label to be used to make a popup menu item
	 *
	 * @return String
	 */
	String getLabel()
	{
		// Blank rows show a single space, and a non-blank row with a null period shows the
		// NO_PERIOD text.
		if (blank)
			return " ";

		if (period == null)
			return ChainTags.NO_PERIOD.getText();

		return period.getLabel();
	}

	@Override
	public String toString()
	{
		return "CandlePrimaryEntry: " + getLabel() + " blank=" + blank;
	}

	static CandlePrimaryEntry createBlankEntry( )
	{
		return CandlePrimaryEntry.newBlank();
	}
}
