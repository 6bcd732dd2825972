package jcolumn.sort;

import jcolumn.TickerColumn;

/**
 * A market data column whose rows can be sorted by the values of a snapshot of its data.
 */
public abstract class SnapshotSortableTickerColumn extends TickerColumn {

    /** Switches the sort code to its alternate flow; off in the application. */
    public static boolean alternatePath;

    protected SnapshotSortableTickerColumn(int id, int type) {
        super(id, type, null);
    }
}
