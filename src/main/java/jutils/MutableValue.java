package jutils;

/**
 * A value that can be read and replaced.
 */
public interface MutableValue<T> extends ValueSource<T> {

	void set(T value);
}
