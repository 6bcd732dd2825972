package com.ib.indicators.roc;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Rate of change: the percentage by which the price moved over the last period bars, reading the
 * price as MomentumAlgorithm does. Double.MAX_VALUE means "no value".
 */
public class RateOfChange extends PeriodIndicator {

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        init(outputs[0], inputs[0], params.getInt("avgLength"));
    }

    public void init(MutableSeries output, Series source, int period) {
        setup(output, source, period);
    }

    public MutableSeries getOutput() {
        return getCalculator();
    }

    @Override
    public int getLastIndex() {
        return getPeriod();
    }

    /** The rate of change at the index; with period 10, price 110 against 100 ten bars back gives 10. */
    public double calculate(int index) {
        if (!isInWarmup(index)) {
            return Double.MAX_VALUE;
        }
        double last = getSource().volume(index);
        double first = getSource().volume(index - period);
        if (!IndicatorUtil.anyNotMaxValue(last, first) || first == 0) {
            return Double.MAX_VALUE;
        }
        return (last - first) / first * 100;
    }

    /** Adds the value at the index's time to the output; the index it got there, or -1. */
    public int store(int index, double value) {
        return computeValue(index, value);
    }

    @Override
    public double getSourceValue(int index) {
        return calculate(index);
    }
}
