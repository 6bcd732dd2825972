package jutils;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set that threads can change and read at once; its iterators never fail on a change.
 */
public class ThreadSafeSet<E> extends AbstractSet<E> {

	private final Set<E> items = ConcurrentHashMap.newKeySet();

	@Override
	public boolean add(E e) {
		return items.add(e);
	}

	@Override
	public boolean remove(Object o) {
		return items.remove(o);
	}

	@Override
	public boolean contains(Object o) {
		return items.contains(o);
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public Iterator<E> iterator() {
		return items.iterator();
	}

	@Override
	public int size() {
		return items.size();
	}
}
