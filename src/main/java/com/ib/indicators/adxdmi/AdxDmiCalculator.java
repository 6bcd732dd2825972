package com.ib.indicators.adxdmi;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Wilder's directional movement: +DI and -DI are the smoothed up and down moves over the smoothed
 * true range, ADX the smoothed spread of the two, DX = 100 * |+DI - -DI| / (+DI + -DI). The first
 * values are the sums (the means for ADX) of the first avgLength, later ones Wilder's running
 * smoothing. Outputs: ADX, +DI, -DI, from the bar where ADX has its first value (close read by
 * volume(), as MomentumAlgorithm reads it).
 */
public class AdxDmiCalculator implements IndicatorCalculator {
    private Series source;
    private MutableSeries[] outputs;
    private int period;

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        this.source = inputs[0];
        this.outputs = outputs;
        this.period = settings.getInt("avgLength");
    }

    @Override
    public int getMaxPeriod() {
        return source.size();
    }

    @Override
    public int getLastIndex() {
        return 2 * period - 1;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /** Adds the bar's ADX, +DI and -DI; the index ADX got, or -1 before it has a value. */
    @Override
    public int getLookback(int index) {
        double[] values = valuesAt(index);
        long time = index >= 0 && index < source.size() ? source.timeAt(index) : Long.MAX_VALUE;
        if (values == null || !IndicatorUtil.isNotMaxLong(time)) {
            return NO_INDEX;
        }
        outputs[1].addBar(false, time, values[1]);
        outputs[2].addBar(false, time, values[2]);
        return outputs[0].addBar(false, time, values[0]);
    }

    /** {ADX, +DI, -DI} at the bar, or null when it has none. */
    private double[] valuesAt(int index) {
        if (period < 1 || index < 2 * period - 1 || index >= source.size()) {
            return null;
        }
        double range = 0, plus = 0, minus = 0, adx = 0, plusDi = 0, minusDi = 0;
        for (int i = 1; i <= index; i++) {
            double high = source.high(i), low = source.low(i), previousHigh = source.high(i - 1);
            double previousLow = source.low(i - 1), previousClose = source.volume(i - 1);
            if (!IndicatorUtil.anyNotMaxValue(high, low, previousHigh, previousLow, previousClose)) {
                return null;
            }
            double up = high - previousHigh;
            double down = previousLow - low;
            double trueRange = Math.max(high, previousClose) - Math.min(low, previousClose);
            double upMove = up > down && up > 0 ? up : 0;
            double downMove = down > up && down > 0 ? down : 0;
            boolean seeding = i <= period;
            range = seeding ? range + trueRange : range - range / period + trueRange;
            plus = seeding ? plus + upMove : plus - plus / period + upMove;
            minus = seeding ? minus + downMove : minus - minus / period + downMove;
            if (i >= period) {
                plusDi = range == 0 ? 0 : 100 * plus / range;
                minusDi = range == 0 ? 0 : 100 * minus / range;
                double dx = plusDi + minusDi == 0 ? 0 : 100 * Math.abs(plusDi - minusDi) / (plusDi + minusDi);
                adx = i < 2 * period ? adx + dx / period : (adx * (period - 1) + dx) / period;
            }
        }
        return new double[] {adx, plusDi, minusDi};
    }

    @Override
    public void reset() {
        for (MutableSeries output : outputs) {
            output.clear();
        }
    }
}
