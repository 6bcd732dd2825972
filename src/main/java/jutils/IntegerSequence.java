package jutils;

import java.util.AbstractList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The integers 0 to size - 1, where size is read from a shared counter on each use, so the
 * sequence grows with it (for example the bar indexes of a series).
 */
public class IntegerSequence extends AbstractList<Integer> {

	private final AtomicInteger size;

	public IntegerSequence(AtomicInteger size) {
		this.size = size;
	}

	@Override
	public Integer get(int index) {
		if (index < 0 || index >= size()) {
			throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size());
		}
		return Integer.valueOf(index);
	}

	@Override
	public int size() {
		return size.get();
	}
}
