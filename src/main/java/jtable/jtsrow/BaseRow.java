package jtable.jtsrow;

/**
 * A row of a row table, that knows its place among the table's rows.
 */
public abstract class BaseRow implements JtsRow {

    /** The position of the row in its table. */
    public abstract int getRowIndex();
}
