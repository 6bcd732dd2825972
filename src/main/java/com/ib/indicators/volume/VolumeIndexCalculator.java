package com.ib.indicators.volume;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Volume index: starts at 1000 and follows the percentage change of the close on the bars whose
 * volume moved the way the index counts, keeping its value on the others (close read by
 * volume(), volume by vwap()).
 */
public abstract class VolumeIndexCalculator extends BaseIndicator {
    private static final double START = 1000;

    /** Whether a bar with this volume after one with the previous volume moves the index. */
    protected abstract boolean counts(double volume, double previousVolume);

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0]);
    }

    /** Index 1000, close 110 after 100 on a counted bar: 1100. */
    @Override
    public double getSourceValue(int index) {
        Series bars = getSeries();
        double previous = IndicatorUtil.valueAtOrBefore(index, bars, getCalculator());
        if (index < 1 || !IndicatorUtil.anyNotMaxValue(previous)) {
            return START;
        }
        double close = bars.volume(index);
        double previousClose = bars.volume(index - 1);
        double volume = bars.vwap(index);
        double previousVolume = bars.vwap(index - 1);
        if (!IndicatorUtil.anyNotMaxValue(close, previousClose, volume, previousVolume)) {
            return Double.MAX_VALUE;
        }
        if (!counts(volume, previousVolume) || previousClose == 0) {
            return previous;
        }
        return previous * (1 + (close - previousClose) / previousClose);
    }

    /** Counts the bars of falling volume. */
    public static class Negative extends VolumeIndexCalculator {
        @Override
        protected boolean counts(double volume, double previousVolume) {
            return volume < previousVolume;
        }
    }

    /** Counts the bars of rising volume. */
    public static class Positive extends VolumeIndexCalculator {
        @Override
        protected boolean counts(double volume, double previousVolume) {
            return volume > previousVolume;
        }
    }
}
