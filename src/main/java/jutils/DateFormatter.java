package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows dates given as yyyyMMdd in one of the display styles.
 */
public final class DateFormatter {

	/** The short expiry style, such as "Jan 19 '24". */
	public static final int EXPIRY = 40;

	private DateFormatter() {
	}

	/** The date in the style; a text that is no date, or an unknown style, is returned as is. */
	public static String format(String date, int style) {
		if (style != EXPIRY) {
			return date;
		}
		try {
			SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.US);
			in.setLenient(false);
			return new SimpleDateFormat("MMM dd ''yy", Locale.US).format(in.parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
