/*
 * Supplies MovingAvgCreator.SIMPLE: it builds a SimpleMovingAverage initialised with the output,
 * input and window length, keyed by the simple indicator's class name.
 */
package com.ib.indicators.ma;

import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * Creates simple moving average calculations where window weights are constant.
 */
final class SimpleMovingAvgCreator extends MovingAvgCreator {
    @Override
    public WindowedMovingAvg createAverage(MutableSeries result, Series series2, int length) {
        SimpleMovingAverage sma = new SimpleMovingAverage();
        sma.initWindow(result, series2, length);
        return sma;
    }

    @Override
    public String getClassName() {
        // Must match the name passed to findByClassName, or the lookup returns null and logs an
        // error.
        return "com.ib.indicators.sma.SimpleMovingAvgIndicator";
    }
}
