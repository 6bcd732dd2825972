/*
 * Lookups pass an arbitrary key through toKey and then toAdaptedKey before touching the backing
 * map, while put adapts an already typed key with toAdaptedKey alone. entrySet converts stored
 * keys back with fromAdaptedKey. For get to find what put stored, toAdaptedKey(toKey(k)) must
 * equal toAdaptedKey(k) for typed keys.
 */
package jutils.collection;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that uses a different representation of the keys when storing them in
 * the underlying map.
 */
public abstract class KeyAdaptingMap<
	TMap extends Map<TAdaptedKey, TValue>,
	TKeyType,
	TAdaptedKey,
	TValue>
extends AbstractMap<TKeyType, TValue> {

	private final TMap map;

	public TMap getMap() {
		return map;
	}

	protected TAdaptedKey adaptKey(Object key) {
		return toAdaptedKey(toKey(key));
	}

	protected abstract TAdaptedKey toAdaptedKey(TKeyType key);

	protected abstract TKeyType toKey(Object key);

	protected abstract TKeyType fromAdaptedKey(TAdaptedKey adaptedKey);

	public KeyAdaptingMap(TMap map) {
		this.map = map;
	}

	@Override
	public boolean containsKey(Object key) {
		return map.containsKey(adaptKey(key));
	}

	@Override
	public boolean containsValue(Object value) {
		// Values are stored unchanged, so a value search needs no conversion.
		return map.containsValue(value);
	}

	@Override
	public TValue get(Object key) {
		return map.get(adaptKey(key));
	}

	@Override
	public TValue put(TKeyType key, TValue value) {
		return map.put(toAdaptedKey(key), value);
	}

	/**
	 * Stores under a key that is already in adapted form, bypassing toAdaptedKey.
	 */
	public TValue putAdapted(TAdaptedKey adaptedKey, TValue value) {
		return map.put(adaptedKey, value);
	}

	@Override
	public TValue remove(Object key) {
		return map.remove(adaptKey(key));
	}

	@Override
	public Set<Map.Entry<TKeyType, TValue>> entrySet() {
		return new EntrySetView(this);

	}

	/**
	 * Gives the raw-typed EntrySetView and EntryIterator package-level access to the backing map.
	 */
	static Map backingMap(KeyAdaptingMap a) {
		return a.map;
	}
}
