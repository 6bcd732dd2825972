package com.ib.chart.charting;

import solleza.settings.GraphDefinition;
import solleza.settings.TimePeriod;

import jhmds.settings.ChartWindowConfig;

/**
 * What a period picker asks of a chart: its period, the periods it supports, its graph and its
 * window's settings.
 */
public interface ChartPeriodModel {

	/** Whether the chart starts on the default period rather than its own. */
	boolean prefersDefaultPeriod();

	TimePeriod getPeriod();

	GraphDefinition getGraphDefinition();

	boolean supports(TimePeriod period);

	ChartWindowConfig getSettings();
}
