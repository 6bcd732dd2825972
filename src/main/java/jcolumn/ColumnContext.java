package jcolumn;

/**
 * The column a panel of a cell is shown for.
 */
public interface ColumnContext {

    Column getColumn();
}
