/*
 * Computes a bar's range, high minus low, from any Series at an index.
 */
package com.ib.support.data;

import com.ib.support.indicator.Series;

final class RangeExtractor extends SeriesExtractor<Series> 
{
	RangeExtractor() {
		// Passes null as the RangeExtractor token to reach SeriesExtractor's package-private
		// constructor.
		super(null);
	}

	@Override
	public double extract(Series series, int index) 
	{
	    final double high = series.high(index);
	    final double low = series.low(index);
	    return high - low;
	}
}
