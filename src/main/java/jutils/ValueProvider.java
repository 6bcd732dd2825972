package jutils;

/**
 * Gives a value each time it is asked.
 *
 * @param <T> the value
 */
public interface ValueProvider<T> {

	T get();
}
