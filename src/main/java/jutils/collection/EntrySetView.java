/*
 * The entry set of a KeyAdaptingMap; size and iteration read the backing map directly, with no
 * copy made.
 */
package jutils.collection;

import java.util.AbstractSet;
import java.util.Iterator;

class EntrySetView extends AbstractSet {

	final KeyAdaptingMap map;

	EntrySetView(KeyAdaptingMap map) {
		this.map = map;
	}

	@Override
	public int size() {
		return KeyAdaptingMap.backingMap(map).size();
	}

	@Override
	public Iterator iterator() {
		return new EntryIterator(this);
	}
}
