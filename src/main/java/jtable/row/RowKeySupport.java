package jtable.row;

import jcolumn.sort.SortDirection;

/** Helpers shared by the row and sort keys. */
public final class RowKeySupport {

    private RowKeySupport() {
    }

    /**
     * Places the shared key of rows without a value (and a missing key) against the others: after
     * them when nullOrder is ASCENDING, before them when DESCENDING. Returns 0 when neither key is
     * the shared one, so that the caller compares the values.
     */
    public static int compareDefault(Object key, Object other, SortDirection nullOrder, Object sentinel) {
        boolean keyEmpty = key == null || key == sentinel;
        boolean otherEmpty = other == null || other == sentinel;
        if (keyEmpty == otherEmpty) {
            return 0;
        }
        return nullOrder.result(keyEmpty ? 1 : -1);
    }
}
