/*
 * Formats an amount with grouped thousands and as many decimals as the article's precision, or two
 * without an article; amounts ChartUtils rejects give empty text.
 */
package trader.common;

import java.text.DecimalFormat;

import jclient.Article;

import jutils.ChartUtils;

/**
 * Writes amounts with the number of decimals that the contract's prices have.
 */
public final class PriceFormatter {

	private PriceFormatter() {
	}

	public static String format(Article article, double amount) {
		if (!ChartUtils.isValid(amount)) {
			return "";
		}
		// A negative precision counts as zero, which leaves no decimal point; a precision of 3
		// builds #,##0.000.
		int decimals = article == null ? 2 : Math.max(0, article.getPrecision());
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++) {
				pattern.append('0');
			}
		}
		return new DecimalFormat(pattern.toString()).format(amount);
	}
}
