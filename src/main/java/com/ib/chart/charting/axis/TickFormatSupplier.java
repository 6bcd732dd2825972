package com.ib.chart.charting.axis;

import java.math.BigDecimal;
import java.text.NumberFormat;

import jutils.ValueProvider;

import org.jfree.chart.axis.NumberAxis;

/**
 * The format of an axis's tick labels: its override when it has one, else a number format with as
 * many fraction digits as the tick size needs (0.05 gives two).
 */
public class TickFormatSupplier implements ValueProvider<NumberFormat> {

	private final NumberAxis axis;

	public TickFormatSupplier(NumberAxis axis) {
		this.axis = axis;
	}

	public NumberFormat get() {
		NumberFormat override = axis.getNumberFormatOverride();
		if (override != null) {
			return override;
		}
		NumberFormat format = NumberFormat.getNumberInstance();
		double size = axis.getTickUnit().getSize();
		int digits = size > 0 && !Double.isInfinite(size)
				? Math.max(0, BigDecimal.valueOf(size).stripTrailingZeros().scale()) : 0;
		format.setMinimumFractionDigits(digits);
		format.setMaximumFractionDigits(digits);
		return format;
	}
}
