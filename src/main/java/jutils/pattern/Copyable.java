package jutils.pattern;

/**
 * Makes an independent copy of itself.
 */
public interface Copyable<T> {

	T copy();
}
