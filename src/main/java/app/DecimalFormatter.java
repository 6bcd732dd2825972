/*
 * Formats doubles for display through four shared DecimalFormat instances, each fixed at four
 * fraction digits, or through an article's own price or quantity format. A valid digit count from
 * the caller overrides the format's digits for that one call only, and the saved values are put
 * back afterwards.
 */
package app;

import java.text.DecimalFormat;

import jclient.Article;

public class DecimalFormatter {
	private static final DecimalFormat plainFormat = new DecimalFormat();
	private static final DecimalFormat ratioFormat = new DecimalFormat();
	private static final DecimalFormat priceFormat = new DecimalFormat();
	private static final DecimalFormat quantityFormat = new DecimalFormat();

	static {
		// Each format starts at exactly four fraction digits, so 2 prints as 2.0000 when the
		// caller's digit count is not valid.
		plainFormat.setMaximumFractionDigits(4);
		plainFormat.setMinimumFractionDigits(4);
		ratioFormat.setMaximumFractionDigits(4);
		ratioFormat.setMinimumFractionDigits(4);
		priceFormat.setMaximumFractionDigits(4);
		priceFormat.setMinimumFractionDigits(4);
		quantityFormat.setMaximumFractionDigits(4);
		quantityFormat.setMinimumFractionDigits(4);
	}

	private DecimalFormatter() {
	}

	/**
	 * Formats value with exactly digits fraction digits, then restores the format's own digits. For
	 * example, digits=2 turns 1.5 into "1.50", while digits=-1 gives "1.5000". NaN yields "".
	 */
	private static String formatValue(double value, DecimalFormat decimalFormat, int digits) {
		String text = "";
		boolean bool = isValidDigits(digits);
		// These placeholders are never applied, because both the override and the restore are
		// skipped when digits is invalid.
		int savedMinDigits = bool ? decimalFormat.getMinimumFractionDigits() : Integer.MAX_VALUE;
		int savedMaxDigits = bool ? decimalFormat.getMaximumFractionDigits() : Integer.MAX_VALUE;
		if (bool) {
			decimalFormat.setMinimumFractionDigits(digits);
			decimalFormat.setMaximumFractionDigits(digits);
		}
		// NaN leaves the text empty; a valid override is still restored below.
		if (!Double.isNaN(value))
			text = decimalFormat.format(value);

		if (bool) {
			decimalFormat.setMinimumFractionDigits(savedMinDigits);
			decimalFormat.setMaximumFractionDigits(savedMaxDigits);
		}

		return text;
	}

	// Integer.MAX_VALUE means "keep the format's own digits"
	private static boolean isValidDigits(int digits) {
		return 0 <= digits && Integer.MAX_VALUE != digits;
	}

	public static String formatPlain(double d, int i) {
		return formatValue(d, plainFormat, i);
	}

	public static String formatRatio(double d, int i) {
		return formatValue(d, ratioFormat, i);
	}

	public static String formatPrice(Article article, double d, int i) {
		// A null article falls back to the shared price format; otherwise the article's own format
		// is overridden and restored in place.
		return formatValue(d, article != null ? article.getFormats().getPriceFormat() : priceFormat, i);
	}

	public static String formatQuantity(Article article, double d, int i) {
		return formatValue(d, article != null ? article.getFormats().getQuantityFormat() : quantityFormat, i);
	}
}
