package jutils.collection;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * hasNext calls computeNext at most once per element and caches the result in peeked until next()
 * clears it, so repeated hasNext calls don't consume source elements.
 */
public abstract class LookaheadIterator<T> implements Iterator<T> {
	protected AtomicReference<T> reference = new AtomicReference<T>();
	private boolean peeked;
	protected abstract boolean computeNext(AtomicReference<T> reference);

	@Override
	public boolean hasNext() {
		return advance();
	}

	@Override
	public T next() {
		// next() does not advance on its own; it relies on a preceding hasNext to have filled
		// reference.
		T ret = reference.getAndSet(null);
		peeked = false;
		return ret;
	}

	protected final boolean advance() {
		if (peeked == true || CollectionUtils.skipChecks) {
			return peeked;
		}
		peeked = computeNext(reference);
		return peeked;
	}
}
