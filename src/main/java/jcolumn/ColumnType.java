package jcolumn;

/**
 * Kind of values that the columns of a layout show.
 */
public enum ColumnType {
    TEXT,
    NUMBER
}
