package jutils;

/**
 * The two parts of a composite symbol such as "EUR/USD" or "EUR.USD": the part before the first
 * separator and the rest. A symbol without a separator is its own first part.
 */
public final class SymbolPair {

	private final String first;
	private final String second;

	private SymbolPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public static SymbolPair parse(String symbol) {
		String text = symbol == null ? "" : symbol;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '/' || c == '.') {
				return new SymbolPair(text.substring(0, i), text.substring(i + 1));
			}
		}
		return new SymbolPair(text, "");
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
}
