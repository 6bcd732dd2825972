package jutils;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set kept in a plain list: small and in the order of adding, for sets of a few elements.
 */
public class CompactSet<E> extends AbstractSet<E> {
	private final List<E> elements = new ArrayList<E>();

	@Override
	public boolean add(E e) {
		if (elements.contains(e)) {
			return false;
		}
		return elements.add(e);
	}

	@Override
	public Iterator<E> iterator() {
		return elements.iterator();
	}

	@Override
	public int size() {
		return elements.size();
	}
}
