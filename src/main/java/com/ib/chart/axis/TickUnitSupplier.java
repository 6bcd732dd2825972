package com.ib.chart.axis;

import com.ib.jolt.util.Supplier;

import org.jfree.chart.axis.NumberAxis;

/**
 * Supplies the tick unit size of the axis of an {@link AxisNumberFormatSupplier}.
 */
class TickUnitSupplier implements Supplier<Double> {
    private final AxisNumberFormatSupplier owner;

    TickUnitSupplier(AxisNumberFormatSupplier owner) {
        this.owner = owner;
    }

    @Override
    public Double get() {
        NumberAxis axis = owner.getAxis();
        return axis == null ? null : axis.getTickUnit().getSize();
    }
}
