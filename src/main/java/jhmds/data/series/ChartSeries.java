package jhmds.data.series;

/**
 * A series of a chart: its key, its description and its data.
 */
public interface ChartSeries {

	String getKey();

	String getDescription();

	SeriesData getData();
}
