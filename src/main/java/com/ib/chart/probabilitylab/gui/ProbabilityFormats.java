package com.ib.chart.probabilitylab.gui;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The formats of the probability lab's values.
 */
public final class ProbabilityFormats {

	/** Money values: two decimals with grouping. */
	public static final NumberFormat VALUE_FORMAT = new DecimalFormat("#,##0.00");

	/** Probabilities, as percents. */
	public static final NumberFormat PERCENT_FORMAT = new DecimalFormat("0.0%");

	private ProbabilityFormats() {
	}
}
