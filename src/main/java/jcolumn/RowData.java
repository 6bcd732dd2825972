package jcolumn;

/**
 * The data of a row as the parts of its contract cell render it.
 */
public interface RowData {
}
