/*
 * Maps a series and an index to one double. Subclasses must call the constructor that takes a
 * RangeExtractor token.
 */
package com.ib.support.data;

import com.ib.support.indicator.Series;

abstract class SeriesExtractor<TSeries extends Series>
{
	public abstract double extract(TSeries series, int index);

	private SeriesExtractor() { }
	
	SeriesExtractor(@SuppressWarnings("unused") RangeExtractor token) {
		this();
	}
}
