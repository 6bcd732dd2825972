package com.ib.indicators.rsi;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Wilder's relative strength index: 100 - 100 / (1 + average gain / average loss), the averages
 * of the close-to-close moves seeded by their mean over the first avgLength moves and then
 * smoothed by Wilder's method (close read by volume(), as MomentumAlgorithm reads it).
 */
public class RsiCalculator extends PeriodIndicator {

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0], params.getInt("avgLength"));
    }

    @Override
    public int getLastIndex() {
        return getPeriod();
    }

    @Override
    public double getSourceValue(int index) {
        if (period < 1 || index < period || index >= getSource().size()) {
            return Double.MAX_VALUE;
        }
        double gain = 0;
        double loss = 0;
        for (int i = 1; i <= index; i++) {
            double change = getSource().volume(i) - getSource().volume(i - 1);
            if (!IndicatorUtil.anyNotMaxValue(getSource().volume(i), getSource().volume(i - 1))) {
                return Double.MAX_VALUE;
            }
            double up = Math.max(change, 0);
            double down = Math.max(-change, 0);
            if (i <= period) {
                gain += up / period;
                loss += down / period;
            } else {
                gain = (gain * (period - 1) + up) / period;
                loss = (loss * (period - 1) + down) / period;
            }
        }
        return loss == 0 ? (gain == 0 ? 50 : 100) : 100 - 100 / (1 + gain / loss);
    }
}
