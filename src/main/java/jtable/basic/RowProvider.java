package jtable.basic;

/**
 * A source of the rows, of type T, that a table shows.
 */
public interface RowProvider<T> {
}
