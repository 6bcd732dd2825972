/*
 * Stores one value in a volatile field, so a set on one thread is seen by a later get on another.
 */
package jutils;

/**
 * Holds one value; null until one is set.
 */
public class ValueHolder<T> implements MutableValue<T> {

	private volatile T value;

	public ValueHolder() {
	}

	public ValueHolder(T value) {
		this.value = value;
	}

	@Override
	public T get() {
		return value;
	}

	@Override
	public void set(T value) {
		this.value = value;
	}

	public void clear() {
		value = null;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
