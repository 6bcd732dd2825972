package feature.volatilitylab.base;

import java.awt.Color;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data that a lab chart view draws: its series (by key, each in its color), the x values
 * they share, the value of each series at an x, and attributes such as the view state.
 *
 * @param <K> the series keys
 * @param <X> the x values
 * @param <V> the values
 */
public class ChartData<K, X, V> {

	private final List<K> m_keys;

	private final List<X> m_xValues;

	private final Map<K, Map<X, V>> m_values = new HashMap<K, Map<X, V>>();

	private final Map<K, Color> m_colors;

	private final Map<Object, Object> m_attributes = new HashMap<Object, Object>();

	public ChartData(K[] keys, X[] xValues, Map<K, Color> colors) {
		m_keys = Collections.unmodifiableList(Arrays.asList(keys));
		m_xValues = Collections.unmodifiableList(Arrays.asList(xValues));
		m_colors = new HashMap<K, Color>(colors);
	}

	void put(K key, X x, V value) {
		Map<X, V> values = m_values.get(key);
		if (values == null) {
			values = new HashMap<X, V>();
			m_values.put(key, values);
		}
		values.put(x, value);
	}

	public List<K> getKeys() {
		return m_keys;
	}

	public List<X> getXValues() {
		return m_xValues;
	}

	/** The value of the series at x, or null. */
	public V get(K key, X x) {
		Map<X, V> values = m_values.get(key);
		return values == null ? null : values.get(x);
	}

	/** The color of the series, or null when none was given. */
	public Color getColor(K key) {
		return m_colors.get(key);
	}

	/** The number of values. */
	public int size() {
		int size = 0;
		for (Map<X, V> values : m_values.values()) {
			size += values.size();
		}
		return size;
	}

	public void setAttribute(Object key, Object value) {
		m_attributes.put(key, value);
	}

	public Object getAttribute(Object key) {
		return m_attributes.get(key);
	}

	@Override
	public String toString() {
		return m_keys + " x " + m_xValues.size() + ": " + size() + " values " + m_attributes;
	}
}
