/*
 * Supplies MovingAvgCreator.WEIGHTED: it builds a WeightedMovingAvgCalculator initialised with the
 * output, input and window length, keyed by the weighted indicator's class name.
 */
package com.ib.indicators.ma;

import com.ib.indicators.wma.WeightedMovingAvgCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * Creates weighted moving average calculations.
 */
final class WeightedMovingAvgCreator extends MovingAvgCreator {
    @Override
    public WindowedMovingAvg createAverage(MutableSeries result, Series series2, int length) {
        WeightedMovingAvgCalculator ma = new WeightedMovingAvgCalculator();
        ma.initWindow(result, series2, length);
        return ma;
    }

    @Override
    public String getClassName() {
        // Must match the name passed to findByClassName for this creator to be found.
        return "com.ib.indicators.wma.WeightedMovingAvgIndicator";
    }
}
