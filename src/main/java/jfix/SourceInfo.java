package jfix;

/**
 * Where a piece of data comes from, such as a feed or an exchange.
 */
public class SourceInfo {
	private final Object value;

	public SourceInfo(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
