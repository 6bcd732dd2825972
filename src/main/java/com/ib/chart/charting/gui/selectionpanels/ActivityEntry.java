package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.TimePeriodData;

import ji18n.Language;

import trader.common.tag.ChainTags;

/**
 * Period entry of the period panel: a period, the "More" row, or a blank padding row.
 */
final class ActivityEntry implements EntryState
{
	final TimePeriodData period;
	final PeriodPanel.TimePeriodEntryType type;
	private final boolean blank;

	ActivityEntry( TimePeriodData period, PeriodPanel.TimePeriodEntryType type, boolean blank)
	{
		this.period = period;
		this.type = type;
		this.blank = blank;
	}

	static ActivityEntry createBlankEntry()
	{
		return new ActivityEntry( null, PeriodPanel.TimePeriodEntryType.Regular, true);
	}

	@Override
	public boolean hasPeriod()
	{
		return blank ? false : period != null;
	}

	@Override
	public boolean isPeriodPresent()
	{
		return hasPeriod();
	}

	@Override
	public boolean isNoPeriod()
	{
		return blank ? false : period == null;
	}

	@Override
	public boolean isSeparator()
	{
		return false;
	}

	@Override
	public boolean isBlank()
	{
		return blank;
	}

	/** The text of the row: a space when blank, "More" for the More row, else the period's label. */
	String getLabel()
	{
		if (blank)
			return " ";
		if (type == PeriodPanel.TimePeriodEntryType.More)
			return Language.get( "More");
		if (period == null)
			return ChainTags.NO_PERIOD.getText();
		return period.getLabel();
	}

	@Override
	public String toString()
	{
		return "ActivityEntry: " + getLabel() + " type=" + type + " blank=" + blank;
	}
}
