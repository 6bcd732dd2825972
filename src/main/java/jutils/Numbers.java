package jutils;

/**
 * Numbers as they are shown.
 */
public final class Numbers {
	private Numbers() {
	}

	/**
	 * The number a shown text stands for, thousands separators allowed ("1,234.5" gives 1234.5);
	 * Double.MAX_VALUE for a text that is no number.
	 */
	public static double parse(String text) {
		if (text == null) {
			return Double.MAX_VALUE;
		}
		try {
			return Double.parseDouble(text.trim().replace(",", ""));
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}
}
