package com.ib.indicators.ovb;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * On balance volume: the running total of volume, added on bars that close higher than the bar
 * before and taken off on bars that close lower; it starts at 0 (close read by volume(), volume by
 * vwap(), as the other volume indicators read them).
 */
public class OnBalanceVolumeCalculator extends BaseIndicator {

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0]);
    }

    @Override
    public double getSourceValue(int index) {
        Series bars = getSeries();
        double previous = IndicatorUtil.valueAtOrBefore(index, bars, getCalculator());
        if (index < 1 || !IndicatorUtil.anyNotMaxValue(previous)) {
            return 0;
        }
        double close = bars.volume(index);
        double previousClose = bars.volume(index - 1);
        double volume = bars.vwap(index);
        if (!IndicatorUtil.anyNotMaxValue(close, previousClose, volume)) {
            return Double.MAX_VALUE;
        }
        return close > previousClose ? previous + volume : close < previousClose ? previous - volume : previous;
    }
}
