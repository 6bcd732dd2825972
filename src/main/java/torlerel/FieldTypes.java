package torlerel;

/**
 * How the text of a market data field is read.
 */
public enum FieldTypes {
	DOUBLE;

	/** The value of the text; Double.MAX_VALUE for a missing or unreadable one. */
	public double parse(String text) {
		if (text == null) {
			return Double.MAX_VALUE;
		}
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}
}
