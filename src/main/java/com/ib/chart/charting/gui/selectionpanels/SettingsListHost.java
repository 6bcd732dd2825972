package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.TimePeriodData;

/**
 * The owner of a setting list: it applies a chosen period to the chart.
 */
interface SettingsListHost
{
	SelectionHost getHost();

	SettingsPalette getPalette();

	/** Whether the popup is detached from the chart's own period list. */
	boolean isLocked();

	/**
	 * Applies the period to the chart. A detached popup also stores it in the chart's periods.
	 */
	void applyPeriod( TimePeriodData newPeriod, boolean isDetached);
}
