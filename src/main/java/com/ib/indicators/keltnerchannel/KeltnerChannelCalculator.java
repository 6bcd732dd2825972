package com.ib.indicators.keltnerchannel;

import com.ib.indicators.atr.AverageTrueRangeAlgo;
import com.ib.indicators.ma.MovingAvgCreator;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * The Keltner bands: the base average (source 0) plus and minus the multiplier times the
 * exponential average true range of the bars (source 1) over the base average's period, taken at
 * the average's bar time. Output 0 is the upper band, output 1 the lower; the true range average
 * goes to the upper band's "ATR".
 */
public class KeltnerChannelCalculator implements IndicatorCalculator {
    private final AverageTrueRangeAlgo trueRange = new AverageTrueRangeAlgo();
    private Series average;
    private Series bars;
    private int nextBar;
    private MutableSeries upper;
    private MutableSeries lower;
    private double multiplier;

    @Override
    public void calculate(SettingsNode settings, Series[] sources, MutableSeries[] outputs) {
        average = sources[0];
        bars = sources[1];
        nextBar = 0;
        upper = outputs[0];
        lower = outputs[1];
        multiplier = settings.getDouble("calculationParameter");
        trueRange.initialize(upper.named("ATR"), sources[1], MovingAvgCreator.EXPONENTIAL, settings.getChildren()[0].getIndex());
    }

    @Override
    public int getMaxPeriod() {
        return average.size();
    }

    @Override
    public int getLastIndex() {
        return trueRange.getLastIndex();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /** Average 50, true range average 2 and multiplier 2 give 54 and 46; the upper band's index, or -1. */
    @Override
    public int getLookback(int index) {
        if (index < 0 || index >= average.size() || !IndicatorUtil.isNotMaxLong(average.timeAt(index))) {
            return NO_INDEX;
        }
        long time = average.timeAt(index);
        // The true range average runs over every bar up to this one, the last again when it updates.
        int bar = IndicatorUtil.findIndexByTime(bars, time, -1);
        int atrIndex = NO_INDEX;
        for (int i = Math.min(nextBar, Math.max(bar, 0)); i <= bar; i++) {
            atrIndex = trueRange.getLookback(i);
        }
        nextBar = Math.max(nextBar, bar + 1);
        MutableSeries atrSeries = trueRange.getCalculator();
        if (atrIndex < 0 || atrSeries.timeAt(atrIndex) != time) {
            return NO_INDEX;
        }
        double atr = atrSeries.value(atrIndex);
        double middle = average.value(index);
        if (!IndicatorUtil.anyNotMaxValue(atr, middle)) {
            return NO_INDEX;
        }
        lower.addBar(false, time, middle - multiplier * atr);
        return upper.addBar(false, time, middle + multiplier * atr);
    }

    @Override
    public void reset() {
        trueRange.reset();
        nextBar = 0;
        upper.clear();
        lower.clear();
    }
}
