package jutils;

/**
 * Gives a value each time it is asked.
 *
 * @param <T> the value
 */
public interface ValueSupplier<T> {

	T get();
}
