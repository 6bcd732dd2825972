package jutils;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The items of a list from one position (inclusive) to another (exclusive), cut to the part of
 * the range that lies inside the list.
 */
public class SequenceRange<T> implements Iterable<T> {

	private final List<T> sequence;
	private final int from;
	private final int to;

	public SequenceRange(List<T> sequence, int from, int to) {
		this.sequence = sequence;
		this.from = from;
		this.to = to;
	}

	@Override
	public Iterator<T> iterator() {
		final int end = Math.min(to, sequence.size());
		return new Iterator<T>() {
			private int next = Math.max(from, 0);

			public boolean hasNext() {
				return next < end;
			}

			public T next() {
				if (!hasNext()) {
					throw new NoSuchElementException();
				}
				return sequence.get(next++);
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}
}
