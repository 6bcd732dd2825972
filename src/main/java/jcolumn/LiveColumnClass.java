package jcolumn;

/**
 * The kind of live row a column shows values of.
 */
public enum LiveColumnClass {
    /** Rows of orders. */
    ORDER,
    /** Rows of positions. */
    POSITION
}
