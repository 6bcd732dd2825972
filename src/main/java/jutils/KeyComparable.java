package jutils;

/**
 * An item that is ordered by its key, such as a point of a series by its X.
 *
 * @param <T> the item
 * @param <K> the key
 */
public interface KeyComparable<T, K> {
}
