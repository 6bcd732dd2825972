/*
 * Keeps an ArrayList in step with a HashSet of its items, so the overridden add methods drop an
 * item already present and the remove methods take it out of both.
 */
package jutils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A list that keeps each item once, in the order first added.
 *
 * @param <T> the items
 */
public class UniqueList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private final Set<T> m_items = new HashSet<T>();

	public UniqueList(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public boolean add(T item) {
		// The && short-circuits, so a duplicate fails the set add and never reaches the list.
		return m_items.add(item) && super.add(item);
	}

	@Override
	public boolean addAll(Collection<? extends T> items) {
		boolean changed = false;
		for (T item : items) {
			// Each item goes through add, so addAll([a, b, b]) on [a] leaves [a, b] and returns
			// true.
			changed |= add(item);
		}
		return changed;
	}

	@Override
	public boolean remove(Object item) {
		m_items.remove(item);
		return super.remove(item);
	}

	@Override
	public T remove(int index) {
		T removed = super.remove(index);
		m_items.remove(removed);
		return removed;
	}

	@Override
	public void add(int index, T item) {
		if (m_items.add(item)) {
			super.add(index, item);
		}
	}

	@Override
	public void clear() {
		m_items.clear();
		super.clear();
	}
}
