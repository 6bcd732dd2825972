package jtable.jtsrow;

/**
 * A row of a row header table.
 */
public interface JtsRow {
}
