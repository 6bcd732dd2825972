package jtable.row;

/**
 * The rows of a table, as the rows and the scroll trackers see them.
 */
public interface RowModel {
}
