package com.ib.indicators.basic;

import com.ib.support.indicator.MutableSeries;
import com.ib.support.indicator.Series;

/**
 * Base indicator that keeps its source series for subclasses.
 */
public abstract class SourcedIndicator extends BaseIndicator {

    private Series source;

    /**
     * Returns the source (input) to this indicator's calculation
     */
    public Series getSource() {
        return source;
    }

    @Override
    public void setup(MutableSeries calc, Series series) {
        super.setup(calc, series);
        // Same object as the base series, so getSource and getSeries return the same reference.
        source = series;
    }

}
