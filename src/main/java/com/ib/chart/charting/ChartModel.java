package com.ib.chart.charting;

import belvalio.chart.TwsChartSettings;

import jhmds.settings.ChartWindowConfig;

import pelbetec.selection.SelectionProvider;

import trader.common.chart.ChartListener;

/**
 * The model of a chart: its settings and configuration, its period and data, and where its
 * selection and control events go.
 */
public interface ChartModel {

	TwsChartSettings getChartSettings();

	ChartWindowConfig getConfig();

	ChartListener getChartListener();

	SelectionProvider getSelectionProvider();

	boolean isCandles();

	boolean hasData();

	/** Whether the chart can show the period of the key. */
	boolean isPeriodAvailable(Object periodKey);

	void setPeriod(Object periodKey, Object setting);

	/** Whether a price alert can be added for the chart's contract now. */
	boolean canAddAlert();
}
