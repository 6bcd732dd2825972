/*
 * Supplies MovingAvgCreator.EXPONENTIAL: it builds an ExponentialMovingAvg bound to the given
 * output, input and window length, keyed by the exponential indicator's class name.
 */
package com.ib.indicators.ma;

import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * Creates exponential moving average calculations.
 */
final class ExponentialMovingAvgCreator extends MovingAvgCreator {
    @Override
    public WindowedMovingAvg createAverage(MutableSeries result, Series series2, int length) {
        ExponentialMovingAvg ma = new ExponentialMovingAvg();
        // The window is initialised before returning, so callers get a calculator ready for use.
        ma.initWindow(result, series2, length);
        return ma;
    }

    @Override
    public String getClassName() {
        // A string literal rather than a class reference; it must match the name given to
        // findByClassName.
        return "com.ib.indicators.ema.ExponentialMovingAvgIndicator";
    }
}
