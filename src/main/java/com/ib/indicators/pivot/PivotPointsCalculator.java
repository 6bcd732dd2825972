package com.ib.indicators.pivot;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Floor pivot points of each bar from the bar before: P = (high + low + close) / 3,
 * R1 = 2P - low, S1 = 2P - high, R2 = P + range, S2 = P - range (close read by volume(), as
 * MomentumAlgorithm reads it). Outputs: R2, R1, P, S1, S2.
 */
public class PivotPointsCalculator implements IndicatorCalculator {
    private Series source;
    private MutableSeries[] outputs;

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        this.source = inputs[0];
        this.outputs = outputs;
    }

    @Override
    public int getMaxPeriod() {
        return source.size();
    }

    @Override
    public int getLastIndex() {
        return 1;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /** Adds the bar's five levels; the index the last one got, or -1. High 12, low 8, close 10: P 10, R1 12, S1 8, R2 14, S2 6. */
    @Override
    public int getLookback(int index) {
        if (index < 1 || index >= source.size()) {
            return NO_INDEX;
        }
        double high = source.high(index - 1);
        double low = source.low(index - 1);
        double close = source.volume(index - 1);
        long time = source.timeAt(index);
        if (!IndicatorUtil.anyNotMaxValue(high, low, close) || !IndicatorUtil.isNotMaxLong(time)) {
            return NO_INDEX;
        }
        double pivot = (high + low + close) / 3;
        double[] levels = {pivot + high - low, 2 * pivot - low, pivot, 2 * pivot - high, pivot - high + low};
        int result = NO_INDEX;
        for (int i = 0; i < levels.length; i++) {
            result = outputs[i].addBar(false, time, levels[i]);
        }
        return result;
    }

    @Override
    public void reset() {
        for (MutableSeries output : outputs) {
            output.clear();
        }
    }
}
