/*
 * Computes Chaikin Money Flow for each bar as the sum of AccumulationCalculator.moneyFlowVolume
 * over a trailing window, divided by IndicatorUtil.sumRange over the same window. calculate must
 * run before any value is read, because it sets the period, source and destination. When the
 * static ChaikinMoneyFlowIndicator.invertFlag is true, each method takes a different path.
 */
package com.ib.indicators.chaikinmoneyflow;

import com.ib.indicators.accumulation.AccumulationCalculator;
import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

public class CmfCalculator extends PeriodIndicator {
    public CmfCalculator() {
    }

    @Override
    public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] destinations) {
        boolean flag = ChaikinMoneyFlowIndicator.invertFlag;
        int avgLength = settings.getInt("avgLength");
        setup(destinations[0], sources[0], avgLength);
        if (flag) {
            DebugFlags.state = !DebugFlags.state;
        }
    }

    @Override
    public int getLastIndex() {
        return getPeriod();
    }

    @Override
    public double getSourceValue(int index) {
        boolean flag = ChaikinMoneyFlowIndicator.invertFlag;
        // When invertFlag is false, bars failing isInWarmup get the Double.MAX_VALUE sentinel
        // instead of a ratio.
        if (flag || isInWarmup(index)) {
            double accumulation = accumulationSum(index);
            double volume = windowSum(index);
            return accumulation / volume;
        } else {
            return Double.MAX_VALUE;
        }
    }

    private double accumulationSum(int index) {
        boolean flag = ChaikinMoneyFlowIndicator.invertFlag;
        // With period 21 and index 30, base is 10 and the loop covers bars 10 through 30, 21 bars
        // in all.
        int base = index - getPeriod() + 1;
        double sum = 0;
        int i = base;
        while (i <= index) {
            double acc = AccumulationCalculator.moneyFlowVolume(getSource(), i);
            if (flag) {
                return acc;
            }
            // Sentinel bars are left out of the sum instead of voiding it; with invertFlag true,
            // the first bar's value is returned on its own.
            if (IndicatorUtil.anyNotMaxValue(acc)) {
                sum += AccumulationCalculator.moneyFlowVolume(getSource(), i);
            }
            i++;
        }
        return sum;
    }

    private double windowSum(int index) {
        int start = index - getPeriod() + 1;
        return IndicatorUtil.sumRange(getSource(), start, index + 1);
    }
}
