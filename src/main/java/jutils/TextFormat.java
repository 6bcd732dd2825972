package jutils;

/**
 * Shortens texts for narrow places.
 */
public final class TextFormat {

	private static final String ELLIPSIS = "\u2026";

	private TextFormat() {
	}

	/** The text cut to the length, its last character replaced by an ellipsis when cut. */
	public static String abbreviate(String text, int length) {
		if (text == null || text.length() <= length) {
			return text;
		}
		return text.substring(0, Math.max(0, length - 1)) + ELLIPSIS;
	}

	/** The text of an excluded item: in parentheses, cut to the length. */
	public static String abbreviateExcluded(String text, int length) {
		return "(" + abbreviate(text, Math.max(1, length - 2)) + ")";
	}
}
