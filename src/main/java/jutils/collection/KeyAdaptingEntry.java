/*
 * An entry over a backing-map entry that converts the stored key back through the owning map's
 * fromAdaptedKey on each getKey call, while value reads and writes go straight through.
 */
package jutils.collection;

import java.util.Map;

class KeyAdaptingEntry<TKey, TValue> implements Map.Entry<TKey, TValue> {
	final Map.Entry<Object, TValue> entry;
	final EntryIterator<TKey, TValue> outer;

	KeyAdaptingEntry(EntryIterator<TKey, TValue> outer, Map.Entry<Object, TValue> entry) {
		this.outer = outer;
		this.entry = entry;
	}

	@SuppressWarnings("unchecked")
	@Override
	public TKey getKey() {
		return (TKey) outer.entrySetView.map.fromAdaptedKey(entry.getKey());
	}

	@Override
	public TValue getValue() {
		return entry.getValue();
	}

	@Override
	public TValue setValue(TValue value) {
		return entry.setValue(value);
	}
}
