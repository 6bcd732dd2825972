package com.ib.chart.charting.gui.selectionpanels;

import solleza.settings.TimePeriodData;

/**
 * The chart state a setting list works on: the period the chart shows.
 */
final class ChartState
{
	private final TimePeriodData period;

	ChartState( TimePeriodData period)
	{
		this.period = period;
	}

	TimePeriodData getPeriod()
	{
		return period;
	}
}
