package com.ib.chart.charting.gui.selectionpanels;

/**
 * The state of an entry of a chart picker popup: whether it holds a period, or is a separator or
 * a blank row.
 */
interface EntryState
{
	boolean hasPeriod();

	boolean isPeriodPresent();

	boolean isNoPeriod();

	boolean isSeparator();

	boolean isBlank();
}
