package jutils;

/**
 * Something ordered that can tell its distance to another of its kind.
 *
 * @param <T> the kind
 * @param <D> the distance
 */
public interface Measurable<T, D> extends Comparable<T> {

	D distanceTo(T other);
}
