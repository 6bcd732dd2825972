package com.ib.chart.charting;

/**
 * A chart as its selection panels see it: its model, and a redraw after a change of its settings.
 */
public interface ConfigurableChart {

	ChartModel getChartModel();

	/** Redraws the chart after its settings changed. */
	void update();
}
