package jutils;

public final class TextUtils {

	public static final String EMPTY = "";

	/** Length of a short label. */
	private static final int SHORT_LENGTH = 6;

	private TextUtils() {
	}

	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean isBlank(String s) {
		return !hasText(s);
	}

	/** The parts' texts one after the other; null parts are left out. */
	public static String concat(Object[] parts) {
		StringBuilder sb = new StringBuilder();
		appendAll(sb, parts);
		return sb.toString();
	}

	public static void appendAll(StringBuilder sb, Object[] parts) {
		for (Object p : parts) {
			if (p != null) {
				sb.append(p);
			}
		}
	}

	/** The first maxLength characters of s. */
	public static String truncate(String s, int maxLength) {
		return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
	}

	public static String shorten(String s) {
		return truncate(s, SHORT_LENGTH);
	}

	/** The text trimmed, for display; null shows as empty. */
	public static String formatText(String s) {
		return s == null ? EMPTY : s.trim();
	}
}
