/*
 * Used as the item filter when the P&L axis bounds are computed, so only points inside the visible
 * domain count.
 */
package com.ib.chart.spreadanalyzer.gui;

import jutils.pattern.functor.Functor;

import org.jfree.data.Range;
import org.jfree.data.xy.XYDataItem;

/**
 * Accepts the items whose x lies in the range.
 */
class InRangeFilter implements Functor<XYDataItem, Boolean> {

    /**
     * A null range accepts every item.
     */
    private final Range range;

    InRangeFilter(Range range) {
        this.range = range;
    }

    @Override
    public Boolean apply(XYDataItem item) {
        return Boolean.valueOf(range == null || range.contains(item.getXValue()));
    }
}
