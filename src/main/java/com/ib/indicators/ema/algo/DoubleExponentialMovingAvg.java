/*
 * Computes a double exponential moving average as 2*EMA1 - EMA2, where EMA1 smooths series2 and
 * EMA2 smooths EMA1's output series. getSourceValue drives both inner EMAs bar by bar and returns
 * Double.MAX_VALUE when either one is missing.
 */
package com.ib.indicators.ema.algo;

import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

public class DoubleExponentialMovingAvg extends ExponentialMovingAvg {

    private final ExponentialMovingAvg firstEma = new ExponentialMovingAvg();
    private final ExponentialMovingAvg secondEma = new ExponentialMovingAvg();

    @Override public void initWindow(MutableSeries series, Series series2, int length) {
        MutableSeries ema = series.named("first ema");
        firstEma.initWindow(ema, series2, length);
        // secondEma reads the series that firstEma writes, so firstEma must be set up first.
        secondEma.initWindow(series.named("second ema"), ema, length);
        super.initWindow(series, series2, length);
    }

    @Override public double getSourceValue(int x) {
        double ema1 = firstEma.getSourceValue(x);
        int ema1x = firstEma.computeValue(x, ema1);
        double ema2 = secondEma.getSourceValue(ema1x);
        secondEma.computeValue(ema1x, ema2);
        // Example: an EMA1 of 10 and an EMA2 of 8 give 12.
        return ema1 == Double.MAX_VALUE ? ema1 :
                ema2 == Double.MAX_VALUE ? Double.MAX_VALUE :
                        2*ema1 - ema2;
    }

    @Override public int getLastIndex() { return super.getLastIndex()*2; }

}
