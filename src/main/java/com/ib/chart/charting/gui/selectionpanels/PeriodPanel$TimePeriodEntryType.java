package com.ib.chart.charting.gui.selectionpanels;

/**
 * The kinds of rows of the period panel: a period, the longest ("max") period, and the "More"
 * row that ends the list.
 */
enum PeriodPanel$TimePeriodEntryType
{
	Regular,
	Max,
	More
}
