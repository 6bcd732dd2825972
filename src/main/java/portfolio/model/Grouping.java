package portfolio.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.Order;

/**
 * Orders grouped by the key that a KeyFunction gives them, groups in the order their first order
 * came in. An order with a null key joins no group.
 */
class Grouping<K, V extends Order> {
	private final KeyFunction<K> keyFunction;
	private final Map<K, List<V>> groups = new LinkedHashMap<K, List<V>>();

	Grouping(KeyFunction<K> keyFunction) {
		this.keyFunction = keyFunction;
	}

	void add(V item) {
		K key = keyFunction.apply(item);
		if (key == null) {
			return;
		}
		List<V> group = groups.get(key);
		if (group == null) {
			group = new ArrayList<V>();
			groups.put(key, group);
		}
		group.add(item);
	}

	void addAll(Collection<? extends V> items) {
		for (V item : items) {
			add(item);
		}
	}

	Collection<List<V>> groups() {
		return groups.values();
	}

	/** Splits the orders into groups by the key function's key. */
	static <K, V extends Order> Collection<List<V>> groupBy(Collection<? extends V> items, KeyFunction<K> keyFunction) {
		Grouping<K, V> grouping = new Grouping<K, V>(keyFunction);
		grouping.addAll(items);
		return grouping.groups();
	}
}
