/*
 * Gives LookaheadIterator the next source element that the predicate accepts, discarding the
 * rejected elements it scans past.
 */
package jutils.collection;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import jutils.pattern.functor.Functor;

public class FilteringIterator<T> extends LookaheadIterator<T> {

	private final Functor<T, Boolean> predicate;
	private final Iterator<T> source;

	public FilteringIterator(Functor<T, Boolean> predicate, Iterator<T> source) {
		super();
		this.predicate = predicate;
		this.source = source;
	}

	@Override
	protected final boolean computeNext(AtomicReference<T> reference) {
		boolean skipChecks = CollectionUtils.skipChecks;
		boolean passed = false;
		T t = null;
		while (source.hasNext()) {
			t = source.next();
			passed = predicate.apply(t);

			if (skipChecks) {
				return passed;
			}

			if (passed) {
				break;
			}
		}
		reference.set(t);
		return passed;
	}

	@Override
	public void remove() {
		source.remove();
	}

}
