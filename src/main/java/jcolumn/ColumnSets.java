package jcolumn;

/**
 * Column sets of the tables that are not configured by the user: each gives one shared layout,
 * or a new one for a table that changes its columns.
 */
public enum ColumnSets {
    ORDERS("Orders"),
    SPREAD_SELECTION("Spread Selection");

    private final String layoutName;
    private Layout shared;

    private ColumnSets(String layoutName) {
        this.layoutName = layoutName;
    }

    /** The layout that the tables of this set share. */
    public synchronized Layout get() {
        if (shared == null) {
            shared = createColumns();
        }
        return shared;
    }

    /** A new layout of the set, for one table. */
    public Layout createColumns() {
        return new Layout(layoutName);
    }
}
