/*
 * Computes a triple exponential moving average as 3*EMA1 - 3*EMA2 + EMA3 by chaining three inner
 * EMAs, each reading the output series of the one before, starting from series2. getSourceValue
 * evaluates them in order, each at the index returned by the previous computeValue, and returns
 * Double.MAX_VALUE when any stage is missing.
 */
package com.ib.indicators.ema.algo;

import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

public class TripleExponentialMovingAvg extends ExponentialMovingAvg {

    private final ExponentialMovingAvg firstEma = new ExponentialMovingAvg();
    private final ExponentialMovingAvg secondEma = new ExponentialMovingAvg();
    private final ExponentialMovingAvg thirdEma = new ExponentialMovingAvg();

    @Override public void initWindow(MutableSeries series, Series series2, int length) {
        MutableSeries ema = series.named("first ema");
        firstEma.initWindow(ema, series2, length);
        MutableSeries ema2 = series.named("second ema");
        // Each stage takes the previous stage's named series as its source, so the setup order
        // matters.
        secondEma.initWindow(ema2, ema, length);
        thirdEma.initWindow(series.named("third ema"), ema2, length);
        super.initWindow(series, series2, length);
    }

    @Override public double getSourceValue(int x) {
        double ema1 = firstEma.getSourceValue(x);
        int ema1x = firstEma.computeValue(x, ema1);
        double ema2 = secondEma.getSourceValue(ema1x);
        int ema2x = secondEma.computeValue(ema1x, ema2);
        double ema3 = thirdEma.getSourceValue(ema2x);
        thirdEma.computeValue(ema2x, ema3);
        // Example: stage values of 10, 8 and 7 give 30 - 24 + 7 = 13.
        return ema1 == Double.MAX_VALUE ? ema1 :
                ema2 == Double.MAX_VALUE ? Double.MAX_VALUE :
                        ema3 == Double.MAX_VALUE ? Double.MAX_VALUE :
                        3*ema1 - 3*ema2 + ema3;
    }

    @Override public int getLastIndex() { return super.getLastIndex()*3; }

}
