/*
 * Keeps the series tooltip layout from the parent but replaces the price or value row with a
 * single row written by appendVolume.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartConfig;

import java.text.DateFormat;

import jhmds.data.series.SeriesData;

import jmarketrules.MarketRule;

import belvalio.chart.TwsGraphSettings;

public class SeriesValueTooltipGenerator extends SeriesTooltipGenerator {
	public SeriesValueTooltipGenerator(DateFormat dateFormat, ChartConfig config, TooltipOptions options) {
		super(dateFormat, config, options);
	}

	@Override
	protected void appendValue(StringBuilder ttText, boolean append, SeriesData data, int item, MarketRule marketRule, TwsGraphSettings twsGraphSettings) {
		// The raw value is used when append is true, and the display value is used otherwise.
		// appendVolume drops null values and Double.MAX_VALUE.
		appendVolume(ttText, append ? data.getRawValue(item) : data.getValue(item), marketRule, twsGraphSettings);
	}
}
