package jhmds.data.series;

/**
 * A point of a series.
 */
public interface SeriesPoint {

	long getTime();

	/** Whether the point is still being built (its bar has not ended). */
	boolean isPartial();
}
