package jutils;

/**
 * Supplies the current value.
 */
public interface ValueSource<T> {

	T get();
}
