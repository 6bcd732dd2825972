/*
 * Wraps an iterator and passes each element through a Functor as next() retrieves it, so
 * conversion is lazy and runs once per retrieved element, while hasNext and remove go straight to
 * the source.
 */
package jutils.collection;

import java.util.Iterator;

import jutils.pattern.functor.Functor;

public class ConvertingIterator<TSource, TTarget> implements Iterator<TTarget> {
	private final Iterator<TSource> source;
	private final Functor<TSource, TTarget> converter;

	public <TConverter extends Functor<TSource, TTarget>> ConvertingIterator(Iterator<TSource> source, TConverter converter) {
		this.source = source;
		this.converter = converter;
	}

	@Override
	public boolean hasNext() {
		return source.hasNext();
	}

	@Override
	public TTarget next() {
		return converter.apply(source.next());
	}

	@Override
	public void remove() {
		source.remove();
	}
}
