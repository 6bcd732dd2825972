/*
 * Wraps a calculator's first output series and keeps the calculator and its first input series
 * alongside it.
 */
package solleza.calculators;

import com.ib.support.data.SeriesWrapper;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

public class IndicatorSeries extends SeriesWrapper<MutableSeries> {
    private IndicatorCalculator indicator;
    private Series source;

    public IndicatorCalculator getIndicator() {
        return indicator;
    }

    public Series getSource() {
        return source;
    }

    public MutableSeries getCurrent() {
        return getInner();
    }

    /**
     * The name is the wrapped output's label, read on each call.
     */
    public String getSeriesName() {
        return getInner().getLabel();
    }

    public void setIndicator(final IndicatorCalculator indicatorObj) {
        indicator = indicatorObj;
    }

    public IndicatorSeries(final MutableSeries[] outputs, final Series[] sources, final IndicatorCalculator calculator) {
        super(outputs[0]);
        indicator = calculator;
        // Only element 0 of each array is kept. A null sources array leaves source null, while an
        // empty outputs or sources array throws ArrayIndexOutOfBoundsException.
        source = (sources == null) ? null : sources[0];
    }
}
