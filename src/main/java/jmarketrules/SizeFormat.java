package jmarketrules;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Sizes as they are shown: whole numbers with thousands separators; fractions keep up to four decimals.
 */
public final class SizeFormat {
	private SizeFormat() {
	}

	public static String format(double size) {
		if (Double.isNaN(size) || Double.isInfinite(size)) {
			return "";
		}
		return new DecimalFormat("#,##0.####", DecimalFormatSymbols.getInstance(Locale.US)).format(size);
	}
}
