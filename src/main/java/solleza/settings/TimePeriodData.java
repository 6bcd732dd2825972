package solleza.settings;

/**
 * A period a chart offers: its key, its setting value, and whether it is the longest period
 * ("max"). Periods sort by their keys.
 */
public class TimePeriodData implements Comparable<TimePeriodData> {

	private final Object key;
	private Object value;
	private final boolean max;

	public TimePeriodData(Object key, Object value, boolean max) {
		this.key = key;
		this.value = value;
		this.max = max;
	}

	public Object getKey() {
		return key;
	}

	public String getLabel() {
		return String.valueOf(key);
	}

	/** The setting of the period: its current value. */
	public ChartSetting getSetting() {
		return new ChartSetting(value);
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isMax() {
		return max;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compareTo(TimePeriodData other) {
		if (key instanceof Comparable && other.key != null && key.getClass() == other.key.getClass()) {
			return ((Comparable) key).compareTo(other.key);
		}
		return getLabel().compareTo(other.getLabel());
	}
}
