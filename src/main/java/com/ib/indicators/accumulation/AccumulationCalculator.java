package com.ib.indicators.accumulation;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Accumulation/distribution line: the running total of each bar's money flow volume. Prices and
 * volume are read as the other volume indicators read them (close by volume(), volume by vwap()).
 */
public class AccumulationCalculator extends BaseIndicator {

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0]);
    }

    /**
     * The bar's volume weighted by where the close lies in its range: +volume at the high,
     * -volume at the low (high 12, low 10, close 11.5, volume 1000 give 500). A bar without range
     * gives 0; a missing input gives Double.MAX_VALUE.
     */
    public static double moneyFlowVolume(Series bars, int index) {
        double high = bars.high(index);
        double low = bars.low(index);
        double close = bars.volume(index);
        double volume = bars.vwap(index);
        if (!IndicatorUtil.anyNotMaxValue(high, low, close, volume)) {
            return Double.MAX_VALUE;
        }
        return high == low ? 0 : ((close - low) - (high - close)) / (high - low) * volume;
    }

    @Override
    public double getSourceValue(int index) {
        double flow = moneyFlowVolume(getSeries(), index);
        if (!IndicatorUtil.anyNotMaxValue(flow)) {
            return Double.MAX_VALUE;
        }
        double previous = IndicatorUtil.valueAtOrBefore(index, getSeries(), getCalculator());
        return IndicatorUtil.anyNotMaxValue(previous) ? previous + flow : flow;
    }
}
