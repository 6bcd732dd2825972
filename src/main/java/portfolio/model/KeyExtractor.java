/*
 * Defines how a key of type K is derived from a value of type V.
 */
package portfolio.model;

public interface KeyExtractor<K, V> {

    K keyOf(V value);
}
