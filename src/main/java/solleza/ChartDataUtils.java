package solleza;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import belvalio.chart.TwsGraphSettings;

/**
 * Conversions of the chart data: the time texts of the historical data replies, the values of the
 * series and the dates of the tooltips.
 */
public final class ChartDataUtils {

	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final String[] TIME_FORMATS = { "yyyyMMdd HH:mm:ss", "yyyyMMdd-HH:mm:ss", "yyyyMMdd" };

	private ChartDataUtils() {
	}

	/**
	 * The time of a reply's time text: a date with or without the time of day (the server's), or the
	 * seconds since the epoch. Long.MAX_VALUE (not a valid time) when the text is none of these.
	 */
	public static long parseTime(String text) {
		if (text == null || text.trim().length() == 0) {
			return Long.MAX_VALUE;
		}
		String t = text.trim();
		if (t.length() > 8 && t.matches("\\d+")) {
			return Long.parseLong(t) * 1000;
		}
		for (String pattern : TIME_FORMATS) {
			if (t.length() != pattern.length()) {
				continue;
			}
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			if (pattern.indexOf(':') >= 0) {
				format.setTimeZone(ServerSettings.current());
			}
			try {
				return format.parse(t).getTime();
			} catch (ParseException e) {
				// try the next form
			}
		}
		return Long.MAX_VALUE;
	}

	/** The time of an event given by its offset in seconds from the reply's start time. */
	public static long toTime(long start, TimeZone zone, long offsetSeconds) {
		return start + offsetSeconds * 1000;
	}

	/** The value of a series point; NaN (a gap in the chart) when there is none. */
	public static double toDouble(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : Double.NaN;
	}

	/**
	 * The date of a tooltip in the given format; without one, the date alone for bars of a day or
	 * more, else the date and time.
	 */
	public static String formatDate(Date date, Format format, long intervalMillis) {
		if (format == null) {
			format = new SimpleDateFormat(intervalMillis >= DAY ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss");
		}
		return format.format(date);
	}

	/** Whether the graph's y values lead the pair of series: they do for graphs of plain values. */
	public static boolean isYPrimary(TwsGraphSettings settings) {
		return settings != null && settings.isPlainValue();
	}
}
