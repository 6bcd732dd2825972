/*
 * Computes the ultimate oscillator from one bar series. calculate stores the output, the source
 * and the period through setup. getLastIndex reports the smallest index getSourceValue answers.
 * getSourceValue rebuilds all three sums from scratch for each index it is asked for. It carries
 * no state between calls, so indexes can be asked for in any order.
 */
package com.ib.indicators.uo;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Ultimate oscillator: the buying pressure (close - true low) over the true range, summed over
 * avgLength, twice and four times avgLength bars, weighted 4:2:1 and scaled to 100 (close read by
 * volume(), as MomentumAlgorithm reads it).
 */
public class UltimateOscillatorCalculator extends PeriodIndicator {

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0], params.getInt("avgLength"));
    }

    @Override
    public int getLastIndex() {
        return 4 * getPeriod();
    }

    @Override
    public double getSourceValue(int index) {
        int longest = 4 * period;
        // The calculation needs 4*period bars plus one earlier bar for the first previous close,
        // so with a period of 7 the first value is at index 28.
        if (period < 1 || index < longest || index >= getSource().size()) {
            return Double.MAX_VALUE;
        }
        double[] pressure = new double[3];
        double[] range = new double[3];
        for (int back = 0; back < longest; back++) {
            int i = index - back;
            double previousClose = getSource().volume(i - 1);
            double close = getSource().volume(i);
            double high = getSource().high(i);
            double low = getSource().low(i);
            if (!IndicatorUtil.anyNotMaxValue(previousClose, close, high, low)) {
                return Double.MAX_VALUE;
            }
            double trueLow = Math.min(low, previousClose);
            for (int w = 0; w < 3; w++) {
                // period << w equals period, 2*period and 4*period for w = 0, 1 and 2, so each bar
                // feeds every window it falls in. With a period of 7, back = 10 feeds the 14- and
                // 28-bar sums but not the 7-bar one.
                if (back < period << w) {
                    pressure[w] += close - trueLow;
                    range[w] += Math.max(high, previousClose) - trueLow;
                }
            }
        }
        // A window with no range at all, such as seven bars all at one price, would divide by
        // zero, so no value is returned instead.
        if (range[0] == 0 || range[1] == 0 || range[2] == 0) {
            return Double.MAX_VALUE;
        }
        // The weights 4, 2 and 1 add up to 7, so ratios of 0.5 in all three windows give 100 * (2
        // + 1 + 0.5) / 7 = 50.
        return 100 * (4 * pressure[0] / range[0] + 2 * pressure[1] / range[1] + pressure[2] / range[2]) / 7;
    }
}
