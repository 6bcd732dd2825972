package obtator.jutils;

/**
 * String helpers.
 */
public final class Strings {
	private Strings() {
	}

	/** The text, or an empty string for null. */
	public static String notNull(String text) {
		return text == null ? "" : text;
	}
}
