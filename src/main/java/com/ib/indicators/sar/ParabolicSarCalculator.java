package com.ib.indicators.sar;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.SettingsNode;

/**
 * Wilder's parabolic SAR. The stop moves toward the extreme price of the trend by the
 * acceleration factor, which starts at the step and grows by it with each new extreme up to the
 * maximum; it never enters the two bars before, and when a bar crosses it the trend reverses and
 * the stop jumps to the old extreme. The first trend follows the second close against the first
 * (close read by volume(), as MomentumAlgorithm reads it).
 */
public class ParabolicSarCalculator extends BaseIndicator {
    public static final String STEP = "accelerationStep";
    public static final String MAXIMUM = "accelerationMaximum";

    private double step;
    private double maximum;

    @Override
    public void calculate(SettingsNode settings, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0]);
        step = settings.getDouble(STEP);
        maximum = settings.getDouble(MAXIMUM);
    }

    @Override
    public int getLastIndex() {
        return 1;
    }

    @Override
    public double getSourceValue(int index) {
        Series bars = getSeries();
        if (index < 1 || index >= bars.size()) {
            return Double.MAX_VALUE;
        }
        boolean rising = bars.volume(1) >= bars.volume(0);
        double extreme = rising ? bars.high(0) : bars.low(0);
        double sar = rising ? bars.low(0) : bars.high(0);
        double factor = step;
        for (int i = 1; i <= index; i++) {
            double high = bars.high(i);
            double low = bars.low(i);
            if (!IndicatorUtil.anyNotMaxValue(high, low, bars.high(i - 1), bars.low(i - 1))) {
                return Double.MAX_VALUE;
            }
            int before = Math.max(i - 2, 0);
            sar += factor * (extreme - sar);
            if (rising) {
                sar = Math.min(sar, Math.min(bars.low(i - 1), bars.low(before)));
                if (low < sar) {
                    rising = false;
                    sar = extreme;
                    extreme = low;
                    factor = step;
                } else if (high > extreme) {
                    extreme = high;
                    factor = Math.min(factor + step, maximum);
                }
            } else {
                sar = Math.max(sar, Math.max(bars.high(i - 1), bars.high(before)));
                if (high > sar) {
                    rising = true;
                    sar = extreme;
                    extreme = high;
                    factor = step;
                } else if (low < extreme) {
                    extreme = low;
                    factor = Math.min(factor + step, maximum);
                }
            }
        }
        return sar;
    }
}
