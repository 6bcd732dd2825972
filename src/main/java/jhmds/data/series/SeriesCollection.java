package jhmds.data.series;

import org.jfree.data.xy.XYDataset;

/**
 * A chart dataset of series.
 */
public interface SeriesCollection extends XYDataset {

	ChartSeries getSeries(int series);

	SeriesData getSeriesData(int series);

	String getSeriesDescription(int series);

	/** The series with the key; null when there is none. */
	ChartSeries findSeries(String key);

	/** The index of the series of the contract; -1 when there is none. */
	int indexOf(String contractDescriptor);

	/** The length of a bar of the series in milliseconds. */
	long getBarDuration(int series);
}
