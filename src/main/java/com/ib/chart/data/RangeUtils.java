package com.ib.chart.data;

import org.jfree.data.Range;

/**
 * Helpers for value ranges.
 */
public final class RangeUtils {
	private RangeUtils() {
	}

	/** The range's bounds, lower first; none for a null range. */
	public static double[] toArray(Range range) {
		return range == null ? new double[0] : new double[] { range.getLowerBound(), range.getUpperBound() };
	}
}
