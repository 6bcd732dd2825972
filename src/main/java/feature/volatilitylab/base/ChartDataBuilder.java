package feature.volatilitylab.base;

import java.awt.Color;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collects the values of a lab chart, series by series, and builds its ChartData: the series in
 * the order they were first added, the x values in their natural order.
 *
 * @param <K> the series keys
 * @param <X> the x values, which must be comparable
 * @param <V> the values
 */
public class ChartDataBuilder<K, X, V> {

	private final Class<K> m_keyClass;

	private final Class<X> m_xClass;

	private final Set<K> m_keys = new LinkedHashSet<K>();

	private final Set<X> m_xValues = new TreeSet<X>();

	private final List<Object[]> m_values = new ArrayList<Object[]>();

	public ChartDataBuilder(Class<K> keyClass, Class<X> xClass) {
		m_keyClass = keyClass;
		m_xClass = xClass;
	}

	public void add(K key, X x, V value) {
		m_keys.add(key);
		m_xValues.add(x);
		m_values.add(new Object[] { key, x, value });
	}

	@SuppressWarnings("unchecked")
	public ChartData<K, X, V> build(Map<K, Color> colors) {
		K[] keys = m_keys.toArray((K[]) Array.newInstance(m_keyClass, m_keys.size()));
		X[] xValues = m_xValues.toArray((X[]) Array.newInstance(m_xClass, m_xValues.size()));
		ChartData<K, X, V> data = new ChartData<K, X, V>(keys, xValues, colors);
		for (Object[] value : m_values) {
			data.put((K) value[0], (X) value[1], (V) value[2]);
		}
		return data;
	}
}
