package jfix;

/**
 * Rules on the codes that the server sends.
 */
public final class StringRules {

	private StringRules() {
	}

	/** A code is active when it holds more than blanks. */
	public static boolean isActive(String s) {
		return s != null && s.trim().length() > 0;
	}
}
