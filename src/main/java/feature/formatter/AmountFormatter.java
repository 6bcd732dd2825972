package feature.formatter;

import jutils.ChartUtils;

/**
 * Writes money amounts with thousands separators and two decimals.
 */
public class AmountFormatter {

	/** The amount as text; an amount that is not there (Double.MAX_VALUE or NaN) gives the empty text. */
	public String format(double amount, String emptyText) {
		if (amount == Double.MAX_VALUE || Double.isNaN(amount) || Double.isInfinite(amount)) {
			return emptyText;
		}
		return ChartUtils.formatAmount(amount);
	}
}
