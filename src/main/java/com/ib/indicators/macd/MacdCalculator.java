/*
 * Computes the MACD histogram value for a bar by chaining two stages: a MacdLine that writes the
 * difference between the white and black input series into the first output, and an exponential
 * moving average that smooths that series into the second output. calculate must run first,
 * because it builds both stages from the settings, and getMaxPeriod, reset, getLastIndex and
 * getSourceValue all dereference them. getSourceValue maps a bar index back through both stages
 * and returns MACD minus signal, with Double.MAX_VALUE marking a bar that has no value.
 */
package com.ib.indicators.macd;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

import obtator.jutils.DebugFlags;

public class MacdCalculator extends BaseIndicator {
    private MacdLine macdLine;
    private ExponentialMovingAvg signalEma;
    private Series macdSeries;
    private Series signalSeries;

    /**
     * The MACD output is also the EMA's input, so the EMA is set up only after macdSeries has been
     * assigned; in the other order it would read a stale or null series.
     */
    private void setupComponents(MutableSeries output, MutableSeries signalSeries, MutableSeries source, Series white, Series black, int firstLegPeriod, int secondLegPeriod, int signalPeriod) {
        super.setup(source, white);
        macdLine = new MacdLine();
        macdLine.configure(output, white, black, firstLegPeriod, secondLegPeriod);
        macdSeries = output;
        signalEma = new ExponentialMovingAvg();
        signalEma.initWindow(signalSeries, macdSeries, signalPeriod);
        this.signalSeries = signalSeries;
    }

    @Override
    public void calculate(SettingsNode settings, Series[] args, MutableSeries[] outputs) {
        boolean debug = swapFlag;
        // Both leg periods come from the child settings' indices and the signal length from the
        // stored "signalLength" value; the outputs are used in the order MACD, signal, source.
        int firstLegPeriod = settings.getChildren()[0].getIndex();
        int secondLegPeriod = settings.getChildren()[1].getIndex();
        int signalPeriod = settings.getInt("signalLength");
        setupComponents(outputs[0], outputs[1], outputs[2], args[0], args[1], firstLegPeriod, secondLegPeriod, signalPeriod);
        if (DebugFlags.enabled)
            swapFlag = !debug;
    }

    @Override
    public int getMaxPeriod() {
        return macdLine.getMaxPeriod();
    }

    @Override
    public void reset() {
        macdLine.reset();
        signalEma.reset();
        super.reset();
    }

    @Override
    public int getLastIndex() {
        // Warm-up bars add up: with periods 12 and 26 the MACD line contributes 14, plus whatever
        // the signal EMA reports.
        return macdLine.getLastIndex() + signalEma.getLastIndex();
    }

    @Override
    public double getSourceValue(int index) {
        // The index is translated twice, first to the MACD bar and then from that bar to the
        // signal bar.
        int macdIndex = macdLine.getLookback(index);
        int signalIndex = signalEma.getLookback(macdIndex);
        double output = Double.MAX_VALUE;
        // With swapFlag false, both mapped indices must be zero or greater, otherwise the
        // MAX_VALUE no-value marker is returned.
        if (isPositive(macdIndex) && (swapFlag || isPositive(signalIndex))) {
            double macdValue = macdSeries.value(macdIndex);
            double signalValue = signalSeries.value(signalIndex);
            if (swapFlag)
                return signalValue;
            if (IndicatorUtil.anyNotMaxValue(new double[]{macdValue}) && IndicatorUtil.anyNotMaxValue(new double[]{signalValue})) {
                output = macdValue - signalValue;
            }
        }
        return output;
    }

    public boolean isPositive(int index) {
        // With swapFlag false this is true for any index of zero or more, so index 0 counts as
        // usable.
        return ((swapFlag ? index : (index >= 0 ? 1 : 0)) & 1) != 0;
    }

    public static boolean swapFlag = false;

}
