/*
 * Computes a money flow index over a period taken from "avgLength". For each bar in the trailing
 * window, its typical price is compared with the previous one, and its flow goes to a positive or
 * a negative sum. The two sums are combined as 100 - 100 / (1 + positive / negative). Any missing
 * input in the window yields Double.MAX_VALUE.
 */
package com.ib.indicators.moneyflowindex;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

public class MoneyFlowIndexAlgorithm extends PeriodIndicator {

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        int avgLength = params.getInt("avgLength");
        setup(outputs[0], inputs[0], avgLength);
    }

    @Override
    public int getLastIndex() {
        return getPeriod();
    }

    private double typicalPrice(int index) {
        // Returns Double.MAX_VALUE unless all three values it averages are present.
        if (IndicatorUtil.anyNotMaxValue(getSource().high(index)) && IndicatorUtil.anyNotMaxValue(getSource().low(index)) && IndicatorUtil.anyNotMaxValue(getSource().volume(index))) {
            return (getSource().high(index) + getSource().low(index) + getSource().volume(index)) / 3.0;
        }
        return Double.MAX_VALUE;
    }

    private double moneyFlowRatio(int index) {
        double positive = 0.0;
        double negative = 0.0;
        boolean hasMax = false;
        // This is negative only at index period - 1. There, 0.0 stands in as the previous price,
        // so the first bar counts as rising if its typical price is positive.
        double prevTypical = index - period < 0 ? 0.0 : typicalPrice(index - period);
        for (int i = index - period + 1; i <= index; i++) {
            double typical = typicalPrice(i);
            double volume = getSource().vwap(i);
            if (IndicatorUtil.anyNotMaxValue(prevTypical) && IndicatorUtil.anyNotMaxValue(typical) && IndicatorUtil.anyNotMaxValue(volume)) {
                double flow = typical * volume;
                // Bars whose typical price equals the previous one add to neither sum.
                if (typical > prevTypical) {
                    positive += flow;
                }
                else if (typical < prevTypical) {
                    negative += flow;
                }
                prevTypical = typical;
            }
            else {
                hasMax = true;
                break;
            }
        }
        // For example, positive 300 and negative 100 give a ratio of 3 and a result of 75. With
        // negative at 0 the ratio is infinite and the result is 100; with both at 0 the result is
        // NaN.
        double ratio = positive / negative;
        double result = Double.MAX_VALUE;
        if (!hasMax) result = 100.0 - (100.0 / (1.0 + ratio));
        return result;
    }

    @Override
    public boolean isInWarmup(int index) {
        // With period 14, the first value is produced at index 13.
        return (index - period + 1) >= 0;
    }

    @Override
    public double getSourceValue(int index) {
        double result = Double.MAX_VALUE;
        if (isInWarmup(index)) {
            result = moneyFlowRatio(index);
        }
        return result;
    }
}
