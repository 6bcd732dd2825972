/*
 * A fraction formatter for selector prices whose formatValue passes both arguments straight to the
 * parent's plain formatting.
 */
package feature.optionselector;

import java.text.NumberFormat;

import jclient.FractionFormat;

final class SelectorPriceFormat extends FractionFormat {

	/**
	 * Create formatter
	 */
	SelectorPriceFormat(long first, long second, NumberFormat format, String text, double factor) {
		super(first, second, format, text, factor);
	}

	@Override
	protected String formatValue(long value, boolean flag) {
		return super.formatPlain(value, flag);
	}
}
