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
        // With divisor 1 and weight 1, the result is the window sum, not the mean: inputs 2, 4, 6
        // give 12.
        return 1;
    }

    @Override
    protected double weightAt(int index, int i) {
        return 1;
    }
}
