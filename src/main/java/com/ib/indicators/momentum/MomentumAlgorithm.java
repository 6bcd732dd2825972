/*
 * Computes momentum as the change in the source's volume over a period taken from the "avgLength"
 * setting. It returns Double.MAX_VALUE where either end is missing or where isInWarmup rejects the
 * index.
 */
package com.ib.indicators.momentum;

import com.ib.indicators.basic.PeriodIndicator;
import com.ib.support.indicator.IndicatorUtil;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

public class MomentumAlgorithm extends PeriodIndicator {

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0], params.getInt("avgLength"));
    }

    @Override
    public int getLastIndex() {
        return getPeriod();
    }

    @Override
    public double getSourceValue(int index) {
        if (isInWarmup(index)) {
            double last = getSource().volume(index);
            // With period 10 at index 15, this is volume(15) minus volume(5).
            double first = getSource().volume(index - period);
            double result = Double.MAX_VALUE;
            if (IndicatorUtil.anyNotMaxValue(last) && IndicatorUtil.anyNotMaxValue(first)) {
                result = last - first;
            }
            return result;
        }
        return Double.MAX_VALUE;
    }

}
