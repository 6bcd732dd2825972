package com.ib.nia.refstore;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * One kind of reference data, by key (such as the interest rate of a currency).
 */
public class RefTable {

	private final ConcurrentMap<Object, Object> entries = new ConcurrentHashMap<Object, Object>();

	/** The entry of the key; null when there is none. */
	public Object find(Object key) {
		return entries.get(key);
	}

	void put(Object key, Object value) {
		entries.put(key, value);
	}

	void remove(Object key) {
		entries.remove(key);
	}
}
