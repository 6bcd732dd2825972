package jtable.basic;

/**
 * The row that a table hands to a column while it renders a cell of it.
 */
public interface RowIterator {
}
