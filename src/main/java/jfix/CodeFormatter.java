package jfix;

/**
 * Writes the one-letter codes of the wire messages as text.
 */
public final class CodeFormatter {

	private CodeFormatter() {
	}

	/** The code as text; the empty text for no code (0). */
	public static String formatChar(char code) {
		return code == 0 ? "" : String.valueOf(code);
	}
}
