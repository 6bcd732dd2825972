/*
 * Computes an exponential moving average of series2. It uses a simple moving average of the same
 * length for the first length bars, and also falls back to it when no earlier EMA is stored.
 * Double.MAX_VALUE marks a missing value, both in the input and in the result. initWindow must run
 * before getSourceValue, because it creates the seed and sets the smoothing factor.
 */
package com.ib.indicators.ema;

import com.ib.indicators.ma.WindowedMovingAvg;
import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * EMA seeded by SMA.
 */
public class ExponentialMovingAvg extends WindowedMovingAvg {

    protected double smoothing;
    private SimpleMovingAverage seedSma;
    public double getSmoothing() { return smoothing; }

    @Override public void initWindow(MutableSeries series, Series series2, int length) {
        super.initWindow(series, series2, length);
        seedSma = new SimpleMovingAverage();
        seedSma.initWindow(series, series2, length);
        // Uses this.length as set by the superclass call above.
        smoothing = alphaFor(this.length);
    }

    @Override public double getSourceValue(int x) {
        if (length < 1 || x < 0 || x >= series2.size())
            return Double.MAX_VALUE;
        // Bars 0 to length-1 have too little history for a prior EMA.
        if (x <= length - 1)
            return seedSma.getSourceValue(x);
        // Reads the EMA stored for the bar before, by its time; falls back to the SMA seed while no
        // earlier EMA is stored or it is MAX_VALUE.
        double prevEma = IndicatorUtil.valueAtOrBefore(x, series2, getCalculator());
        if (! IndicatorUtil.anyNotMaxValue(new double[]{prevEma}))
            return seedSma.getSourceValue(x);
        double current = series2.value(x);
        if (! IndicatorUtil.anyNotMaxValue(new double[]{current}))
            return Double.MAX_VALUE;
        // Example: length 9 gives smoothing 0.2, so a current value of 110 and a previous EMA of
        // 100 give 0.2*110 + 0.8*100 = 102.
        return smoothing*current + (1-smoothing)*prevEma;
    }

    @Override public void reset() {
        seedSma.reset();
        super.reset();
    }

    private static double alphaFor(int length) {
        return 2./(length + 1);
    }

    @Override public int getLastIndex() { return Math.max(super.getLastIndex(), length); }

}
