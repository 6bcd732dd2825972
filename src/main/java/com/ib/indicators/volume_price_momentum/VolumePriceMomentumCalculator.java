/*
 * Scales the inherited momentum value at a bar by the sum of the series over the period window
 * ending at that bar. Bars with no momentum value keep Double.MAX_VALUE as a no-value marker.
 */
package com.ib.indicators.volume_price_momentum;

import com.ib.indicators.momentum.MomentumAlgorithm;
import com.ib.support.indicator.IndicatorUtil;

import obtator.jutils.DebugFlags;

/**
 * @see VolumePriceMomentumIndicator
 */
public class VolumePriceMomentumCalculator extends MomentumAlgorithm {
    @Override
	public double getSourceValue(int index) {
    	int guard = VolumePriceMomentumIndicator.guard;
    	// Stays Double.MAX_VALUE unless the inherited momentum value is a real number.
    	double vpmo = Double.MAX_VALUE;
		double pmo = super.getSourceValue(index);
		if (IndicatorUtil.anyNotMaxValue(new double[]{pmo})) {
			// The window holds getPeriod() bars ending at index, and the upper bound is passed as
			// index+1; e.g. period 3 at index 10 sums indices 8 to 10.
			double cmo = IndicatorUtil.sumRange(getSeries(), index - getPeriod() + 1, index+1);
			vpmo = pmo*cmo;
		}
		// a non-zero guard flips the shared flag
		if (guard != 0) {
			DebugFlags.state = !DebugFlags.state;
		}
		return vpmo;
	}
}
