package solleza.settings;

/**
 * How a period is drawn; the value is what the settings keep.
 */
public enum PeriodStyle {
	DEFAULT(0);

	private final int value;

	private PeriodStyle(int value) {
		this.value = value;
	}

	public Integer getValue() {
		return Integer.valueOf(value);
	}
}
