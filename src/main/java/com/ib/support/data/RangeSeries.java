/*
 * Wraps a Series so that value(i) returns bar i's high minus low, while SeriesWrapper forwards
 * every other Series call to the wrapped series.
 */
package com.ib.support.data;

import com.ib.support.indicator.Series;

public class RangeSeries extends SeriesWrapper<Series>
{
	private final SeriesExtractor<Series> extractor;
	
	private RangeSeries(final Series inner, final SeriesExtractor<Series> extractor) {
	    super(inner);
		this.extractor = extractor;
	}

	/**
	 * Every call shares one stateless extractor. Class initialization sets that extractor before
	 * the first wrap call can run.
	 */
	public static Series wrap(Series series) {
		return new RangeSeries(series, rangeExtractor);
	}
	
	@Override
	public double value(final int i) {
		return extractor.extract(getInner(), i);
	}

	public static final SeriesExtractor<Series> rangeExtractor = new RangeExtractor();
}
