/*
 * Walks the backing map of a KeyAdaptingMap and wraps each stored entry in a KeyAdaptingEntry, so
 * keys are converted back from their adapted form when read; removal goes through the backing
 * iterator.
 */
package jutils.collection;

import java.util.Iterator;
import java.util.Map;

class EntryIterator<TKey, TValue> implements Iterator<Map.Entry<TKey, TValue>> {

	Iterator<Map.Entry<Object, TValue>> iterator;
	final EntrySetView entrySetView;

	EntryIterator(EntrySetView entrySetView) {
		this.entrySetView = entrySetView;
		iterator = KeyAdaptingMap.backingMap(entrySetView.map).entrySet().iterator();
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public Map.Entry<TKey, TValue> next() {
		return new KeyAdaptingEntry<TKey, TValue>(this, iterator.next());
	}

	@Override
	public void remove() {
		iterator.remove();
	}

}
