package com.ib.indicators.wo;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Williams %R: where the close lies in the range of the last avgLength bars, from 0 at the highest
 * high to -100 at the lowest low (close read by volume(), as the other price indicators do).
 */
public class WilliamsOscillatorCalculator extends PeriodIndicator {

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0], params.getInt("avgLength"));
    }

    @Override
    public int getLastIndex() {
        return getPeriod();
    }

    /** Highest high 20, lowest low 10 and close 12 give -80. */
    @Override
    public double getSourceValue(int index) {
        if (period < 1 || index < period - 1 || index >= getSource().size()) {
            return Double.MAX_VALUE;
        }
        double highest = -Double.MAX_VALUE;
        double lowest = Double.MAX_VALUE;
        for (int i = index - period + 1; i <= index; i++) {
            double high = getSource().high(i);
            double low = getSource().low(i);
            if (!IndicatorUtil.anyNotMaxValue(high, low)) {
                return Double.MAX_VALUE;
            }
            highest = Math.max(highest, high);
            lowest = Math.min(lowest, low);
        }
        double close = getSource().volume(index);
        if (!IndicatorUtil.anyNotMaxValue(close) || highest == lowest) {
            return Double.MAX_VALUE;
        }
        return (highest - close) / (highest - lowest) * -100;
    }
}
