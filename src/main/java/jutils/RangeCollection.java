package jutils;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * A range (or any other Iterable) seen as a read-only collection, for the Collections helpers.
 */
public class RangeCollection<T> extends AbstractCollection<T> {

	private final Iterable<T> range;

	public RangeCollection(Iterable<T> range) {
		this.range = range;
	}

	@Override
	public Iterator<T> iterator() {
		return range.iterator();
	}

	@Override
	public int size() {
		int n = 0;
		for (Iterator<T> it = range.iterator(); it.hasNext(); it.next()) {
			n++;
		}
		return n;
	}
}
