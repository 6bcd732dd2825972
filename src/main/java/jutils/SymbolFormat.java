package jutils;

/**
 * The forms of a symbol: as it is shown and asked for (trimmed, upper case), and as it is searched
 * for (also without blanks).
 */
public final class SymbolFormat {
	private SymbolFormat() {
	}

	public static String toDisplay(String symbol) {
		return symbol == null ? "" : symbol.trim().toUpperCase();
	}

	public static String toSearch(String symbol) {
		return toDisplay(symbol).replace(" ", "");
	}
}
