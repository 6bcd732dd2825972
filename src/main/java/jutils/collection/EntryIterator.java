package jutils.collection;

import java.util.Iterator;
import java.util.Map;

class EntryIterator<TKey, TValue> implements Iterator<Map.Entry<TKey, TValue>> {

	Iterator<Map.Entry<Object, TValue>> iterator;
	final EntrySetView entrySetView;

	/**
	 * Walks the backing map directly, whose keys are in adapted form. Each entry is wrapped so
	 * that its key is converted back.
	 */
	EntryIterator(EntrySetView entrySetView) {
		this.entrySetView = entrySetView;
		Map<Object, TValue> backingMap = KeyAdaptingMap.backingMap(entrySetView.map);
		iterator = backingMap.entrySet().iterator();
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public Map.Entry<TKey, TValue> next() {
		Map.Entry<Object, TValue> next = iterator.next();
		return new KeyAdaptingEntry<TKey, TValue>(this, next);
	}

	@Override
	public void remove() {
		// Removes the entry from the backing map itself.
		iterator.remove();
	}

}
