package jfix;

import jutils.ChartUtils;

/**
 * A market value sent with an option exercise suggestion, as text; its value is the text read as
 * a number (null when it is none).
 */
public final class MarketSnapshot {

	private final String text;
	private final Double value;

	public MarketSnapshot(String text) {
		this.text = text == null ? "" : text.trim();
		Double v;
		try {
			v = this.text.length() == 0 ? null : Double.valueOf(this.text);
		} catch (NumberFormatException e) {
			v = null;
		}
		value = v;
	}

	/** True for none and for a snapshot without text. */
	public static boolean isEmpty(MarketSnapshot snapshot) {
		return snapshot == null || snapshot.text.length() == 0;
	}

	public Double getValue() {
		return value;
	}

	/** Whether the snapshot carries any text. */
	public boolean isValid() {
		return text.length() > 0;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MarketSnapshot && ChartUtils.areEqual(text, ((MarketSnapshot) o).text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
