package belvalio.chart;

/**
 * A value of one setting of a chart, as a settings dialog shows it and a chart reports it when it
 * changes: the setting's key and its value. Equal keys and values make equal settings.
 */
public class ChartSettingValue {
	private final String key;
	private final Object value;

	public ChartSettingValue(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ChartSettingValue)) {
			return false;
		}
		ChartSettingValue other = (ChartSettingValue) o;
		return key.equals(other.key) && (value == null ? other.value == null : value.equals(other.value));
	}

	@Override
	public int hashCode() {
		return key.hashCode() * 31 + (value == null ? 0 : value.hashCode());
	}

	@Override
	public String toString() {
		return key + "=" + value;
	}
}
