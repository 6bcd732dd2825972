package jcolumn;

/**
 * The configuration that a column's values are made with, handed to the column by its layout.
 */
public interface ColumnConfig {
}
