/*
 * Computes a Mass Index value for each bar by chaining two exponential moving averages, which
 * calculate builds. The first averages the wrapped source series and the second averages the first
 * one's output. getSourceValue then sums the ratio of the first to the second over a trailing
 * window. The settings, both output series and both filters are filled by calculate, so calculate
 * must run before values are read.
 */
package com.ib.indicators.massindex.algo;

import com.ib.indicators.basic.BaseIndicator;
import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.indicators.massindex.MassIndexSettings;
import com.ib.support.data.RangeSeries;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.SettingsNode;
import com.ib.support.indicator.Series;

public class MassIndexAlgorithm extends BaseIndicator {

    private final MassIndexSettings massIndex = new MassIndexSettings();
    private final MutableSeries[] maOutputs = new MutableSeries[2];
    private IndicatorCalculator[] maFilters = new IndicatorCalculator[2];

    /**
     * The warm-up span adds all three periods; for example, periods 9, 9 and 25 give 43.
     */
    @Override
    public int getLastIndex() {
        return massIndex.getFirstMaPeriod() + massIndex.getSecondMaPeriod() + massIndex.getSumPeriod();
    }

    @Override
    public void calculate(SettingsNode params, Series[] inputs, MutableSeries[] outputs) {
        setup(outputs[0], inputs[0]);
        massIndex.load(params);
        // The first average must be created first, because the second one reads maOutputs[0].
        addMovingAverage(RangeSeries.wrap(getSeries()), massIndex.getFirstMaPeriod(), 0);
        addMovingAverage(maOutputs[0], massIndex.getSecondMaPeriod(), 1);
    }

    private void addMovingAverage(Series in, int period, int num) {
        maOutputs[num] = getCalculator().named("MA[" + num + "]");
        ExponentialMovingAvg avg = new ExponentialMovingAvg();
        avg.initWindow(maOutputs[num], in, period);
        maFilters[num] = avg;
    }

    @Override
    public double getSourceValue(int index) {
        if (index < massIndex.getFirstMaPeriod()) {
            return Double.MAX_VALUE;
        }
        // Each stage checks that the index from the previous filter's getLookback leaves room for
        // the next period; if not, Double.MAX_VALUE marks that there is no value.
        int firstIndex = maFilters[0].getLookback(index);
        if (firstIndex < massIndex.getSecondMaPeriod()) {
            return Double.MAX_VALUE;
        }
        int secondIndex = maFilters[1].getLookback(firstIndex);
        if (secondIndex < massIndex.getSumPeriod()) {
            return Double.MAX_VALUE;
        }
        double sum = 0.0;
        // With a sum period of 25 this adds 25 ratios, pairing the first average at firstIndex - i
        // with the second at secondIndex - i.
        for (int i = 0; i < massIndex.getSumPeriod(); i++) {
            sum += getMA(0, firstIndex, i) / getMA(1, secondIndex, i);
        }
        return sum;
    }

    private double getMA(int num, int index, int offset) {
        return maOutputs[num].value(index - offset);
    }

    @Override
    public void reset() {
        super.reset();
        // Entries stay null until calculate has run, hence the check.
        for (IndicatorCalculator maFilter : maFilters) {
            if (maFilter != null) maFilter.reset();
        }
    }

}
