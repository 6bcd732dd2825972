package com.ib.indicators.stochastic;

import com.ib.indicators.sma.SimpleMovingAverage;
import com.ib.indicators.wo.WilliamsOscillatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Fast stochastic: %K is where the close lies in the range of the last avgLength bars, from 0 at
 * the lowest low to 100 at the highest high (Williams %R plus 100); %D, the second output, is its
 * 3-bar simple moving average.
 */
public class StochasticCalculator extends WilliamsOscillatorCalculator {
    private static final int SIGNAL_LENGTH = 3;

    private final SimpleMovingAverage signal = new SimpleMovingAverage();

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        super.calculate(params, inputs, outputs);
        signal.init(outputs[1], outputs[0], SIGNAL_LENGTH);
    }

    @Override
    public double getSourceValue(int index) {
        double r = super.getSourceValue(index);
        return r == Double.MAX_VALUE ? r : r + 100;
    }

    /** Adds %K for the bar, then %D once three %K values stand; the index %K got, or -1. */
    @Override
    public int getLookback(int index) {
        int k = super.getLookback(index);
        if (k >= 0) {
            signal.update(k);
        }
        return k;
    }

    @Override
    public void reset() {
        super.reset();
        signal.reset();
    }
}
