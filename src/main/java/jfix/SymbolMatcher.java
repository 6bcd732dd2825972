package jfix;

/**
 * Tells symbols from other codes.
 */
public final class SymbolMatcher {

	private SymbolMatcher() {
	}

	/** A symbol: letters or digits, with dots, slashes, dashes or blanks inside. */
	public static boolean matches(String s) {
		return s != null && s.matches("[A-Za-z0-9]([A-Za-z0-9./ -]*[A-Za-z0-9.])?");
	}
}
