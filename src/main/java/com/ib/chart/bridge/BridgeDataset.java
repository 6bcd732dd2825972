package com.ib.chart.bridge;

import solleza.data.BarSeries;

import org.jfree.data.xy.XYDataset;

/**
 * A chart dataset of bar series, as the chart plots them.
 */
public interface BridgeDataset extends XYDataset {

	/** The bars of the series; null when there is no such series. */
	BarSeries getSeries(int series);

	Number getVolume(int series, int item);

	String getDescription(int series);

	/** The length of a bar of the series in milliseconds. */
	long getBarDuration(int series);
}
