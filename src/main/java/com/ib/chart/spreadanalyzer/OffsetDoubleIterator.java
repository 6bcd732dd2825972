/*
 * Yields, for each value of the wrapped iterator, SpreadAnalyzerUtils.squareOf applied to that
 * value minus a fixed offset, passing hasNext and remove straight through.
 */
package com.ib.chart.spreadanalyzer;

import java.util.Iterator;

final class OffsetDoubleIterator implements Iterator<Double>
{
    final Iterator<Double> source;
    final double 		   offset;
	
    OffsetDoubleIterator(Iterator<Double> source, double offset) { this.source = source; this.offset = offset; }
	public boolean hasNext() { return source.hasNext(); }
	public Double next() { return SpreadAnalyzerUtils.squareOf(source.next() - offset); }
	public void remove() { source.remove(); }
}
