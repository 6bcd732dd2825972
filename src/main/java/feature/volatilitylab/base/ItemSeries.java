package feature.volatilitylab.base;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jutils.Measurable;

/**
 * A named series of chart points in their order, drawn in one color. Points whose value is not
 * valid are left out.
 *
 * @param <K> the key a probe point is made at
 * @param <V> the value of the points
 * @param <P> the points
 */
public abstract class ItemSeries<K, V, P extends ChartPoint<V, ?> & Measurable<P, ? extends Number>> {

	private final String m_key;

	private final Paint m_color;

	private final List<P> m_items = new ArrayList<P>();

	protected ItemSeries(String key, Paint color) {
		m_key = key;
		m_color = color;
	}

	/** A point at the key, to measure the series' points against. */
	public abstract P createItem(K key);

	public abstract boolean isValid(V value);

	public String getKey() {
		return m_key;
	}

	public Paint getColor() {
		return m_color;
	}

	/** Adds the point in its place, if its value is valid. */
	public synchronized void add(P item) {
		if (!isValid(item.getValue())) {
			return;
		}
		int i = Collections.binarySearch(m_items, item);
		m_items.add(i < 0 ? -i - 1 : i, item);
	}

	public synchronized int getCount() {
		return m_items.size();
	}

	/** The point at the index in their order. */
	public synchronized P getItem(int index) {
		return m_items.get(index);
	}

	/** The points in their order. */
	public synchronized List<P> getItems() {
		return new ArrayList<P>(m_items);
	}

	/** The point nearest the key, or null when the series is empty. */
	public synchronized P getPoint(K key) {
		P probe = createItem(key);
		P nearest = null;
		double best = Double.MAX_VALUE;
		for (P item : m_items) {
			double d = probe.distanceTo(item).doubleValue();
			if (nearest == null || d < best) {
				nearest = item;
				best = d;
			}
		}
		return nearest;
	}
}
