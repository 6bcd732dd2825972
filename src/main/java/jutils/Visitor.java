package jutils;

/**
 * Visits the items of a collection, one at a time.
 */
public interface Visitor<T> {
    void visit(T item);
}
