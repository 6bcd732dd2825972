package com.ib.chart.axis;

import com.ib.jolt.util.Supplier;

/**
 * Supplies the tick unit size of a {@link HighlightingAxis} scaled down tenfold, so highlighted
 * data values show one decimal more than the regular tick labels.
 */
class ScaledTickUnitSupplier implements Supplier<Double> {
    private static final double SCALE = 10.0;

    private final HighlightingAxis axis;

    ScaledTickUnitSupplier(HighlightingAxis axis) {
        this.axis = axis;
    }

    @Override
    public Double get() {
        return axis.getTickUnit().getSize() / SCALE;
    }
}
