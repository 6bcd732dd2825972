package jtable.basic;

/**
 * What a row is told of the column of a cell that was clicked.
 */
public interface ColumnInfo {
}
