/*
 * Supplies the number format for a NumberAxis: the axis's own format override when one is set,
 * otherwise a default TickUnitNumberFormat created once in the constructor over a TickUnitSupplier
 * that is handed this supplier.
 */
package com.ib.chart.axis;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Supplier;

import java.text.NumberFormat;

import org.jfree.chart.axis.NumberAxis;

@DontObfuscate
public class AxisNumberFormatSupplier implements Supplier<NumberFormat> {
    private final NumberAxis axis;
    private final NumberFormat defaultFormat;

    public AxisNumberFormatSupplier(NumberAxis axis) {
        defaultFormat = new TickUnitNumberFormat(new TickUnitSupplier(this));
        this.axis = axis;
    }
    NumberAxis getAxis() {
        return axis;
    }
    @Override
    public NumberFormat get() {
        NumberFormat format = axis.getNumberFormatOverride();
        return format != null ? format : defaultFormat;
    }

}
