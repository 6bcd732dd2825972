package belvalio.chart;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * What a chart shows, as values by key. Instances are not changed once made.
 */
public class ChartSettings {

	/** No values. */
	public static final ChartSettings EMPTY = new ChartSettings(new EnumMap<SettingKey, Object>(SettingKey.class));

	/** The settings a chart starts with: none set. */
	public static final ChartSettings DEFAULT = EMPTY;

	private final Map<SettingKey, Object> m_values;

	public ChartSettings(Map<SettingKey, Object> values) {
		Map<SettingKey, Object> copy = new EnumMap<SettingKey, Object>(SettingKey.class);
		copy.putAll(values);
		m_values = Collections.unmodifiableMap(copy);
	}

	/** The value under the key, or null. */
	public Object get(SettingKey key) {
		return m_values.get(key);
	}

	public boolean isEmpty() {
		return m_values.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ChartSettings && m_values.equals(((ChartSettings) o).m_values);
	}

	@Override
	public int hashCode() {
		return m_values.hashCode();
	}

	@Override
	public String toString() {
		return "ChartSettings" + m_values;
	}
}
