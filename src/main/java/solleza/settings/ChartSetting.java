package solleza.settings;

/**
 * A setting value a chart period can take (for example its bar size). Settings with the same
 * value are equal.
 */
public class ChartSetting {

	private final Object value;

	public ChartSetting(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ChartSetting)) {
			return false;
		}
		Object other = ((ChartSetting) o).value;
		return value == null ? other == null : value.equals(other);
	}

	@Override
	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
