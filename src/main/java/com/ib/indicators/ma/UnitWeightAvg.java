package com.ib.indicators.ma;

import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * A base for moving averages where all data points in the currently active window have the
 * same weight.
 */
public class UnitWeightAvg extends WeightedWindowAvg {
    @Override
    public void initWindow(MutableSeries result, Series source, int length) {
        super.initWindow(result, source, length);
    }

    @Override
    protected double totalWeight(int length) {
        // With weight 1 per point and the window length as divisor, the result is the mean:
        // inputs 2, 4, 6 give 4.
        return length;
    }

    @Override
    protected double weightAt(int index, int i) {
        return 1;
    }
}
