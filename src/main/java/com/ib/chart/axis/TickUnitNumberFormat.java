package com.ib.chart.axis;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.Supplier;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Formats numbers with as many decimals as the current tick unit has, so labels show no more and
 * no fewer digits than the axis steps by. The tick unit is read from the supplier at each call.
 */
@DontObfuscate
public class TickUnitNumberFormat extends NumberFormat {
    private static final long serialVersionUID = 1L;

    private final Supplier<Double> tickUnit;

    public TickUnitNumberFormat(Supplier<Double> tickUnit) {
        this.tickUnit = tickUnit;
    }

    private DecimalFormat format() {
        Double size = tickUnit.get();
        int digits = 0;
        if (size != null && size > 0 && !size.isInfinite()) {
            digits = Math.max(0, new BigDecimal(size.toString()).stripTrailingZeros().scale());
        }
        DecimalFormat f = new DecimalFormat("#,##0");
        f.setMinimumFractionDigits(digits);
        f.setMaximumFractionDigits(digits);
        return f;
    }

    @Override
    public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
        return format().format(number, toAppendTo, pos);
    }

    @Override
    public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
        return format().format(number, toAppendTo, pos);
    }

    @Override
    public Number parse(String source, ParsePosition parsePosition) {
        return format().parse(source, parsePosition);
    }
}
