package jutils;

/** Checks of text that must stay within ASCII. */
public final class AsciiUtils {
	private AsciiUtils() {
	}

	public static boolean hasNonAscii(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) > 127) {
				return true;
			}
		}
		return false;
	}
}
