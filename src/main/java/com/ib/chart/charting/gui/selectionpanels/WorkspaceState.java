package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.TimePeriodData;

/**
 * The chart state a setting list works on: the period the chart shows.
 */
final class WorkspaceState
{
	private final TimePeriodData period;

	WorkspaceState( TimePeriodData period)
	{
		this.period = period;
	}

	TimePeriodData getPeriod()
	{
		return period;
	}
}
