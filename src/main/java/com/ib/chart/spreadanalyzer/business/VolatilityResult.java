/*
 * Pairs an implied volatility with a problem text. A computed result leaves the text null, and a
 * failure puts Double.MAX_VALUE in the volatility slot.
 */
package com.ib.chart.spreadanalyzer.business;

import jutils.ChartUtils;
import jutils.data.ValuePair;

class VolatilityResult extends ValuePair<Double, String> {
	public VolatilityResult( Double volatility) {
		super( volatility, null);
	}

	public VolatilityResult( String problem) {
		super( Double.MAX_VALUE, problem);
	}

	public Double getVolatility() {
		return this.getFirst();
	}

	public String getProblem() {
		return this.getSecond();
	}

	public boolean isValid() {
		return ( ChartUtils.isBlank( getProblem() ) == false);
	}

	@Override
	public String toString() {
		// Appends both named fields after the pair's own text.
		return ChartUtils.appendField( ChartUtils.appendField( new StringBuffer( super.toString() ), "volatility", getVolatility()), "problem", getProblem()).toString();
	}
}
