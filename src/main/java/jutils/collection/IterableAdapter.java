/*
 * Wraps one iterator as an Iterable; iterator() hands back that same instance on every call, so
 * the elements can be traversed once, and a null iterator yields an empty one.
 */
package jutils.collection;

import java.util.Collections;
import java.util.Iterator;

final class IterableAdapter<T> implements Iterable<T> {

	final Iterator<T> iterator;
	IterableAdapter(Iterator<T> iterator) {
		this.iterator = iterator;
	}

	@Override
	public Iterator<T> iterator() {
		if (!CollectionUtils.skipChecks && iterator == null) {
			return Collections.<T> emptyList().iterator();
		}
		return iterator;
	}

}
