package trader.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the client shows them: thousands separated, two decimals.
 */
public final class NumberFormats {
	private NumberFormats() {
	}

	public static String format(double value) {
		return new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
	}
}
