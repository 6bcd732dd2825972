package jtable.row;

import jcolumn.sort.SortDirection;

/** A key that rows are sorted by. */
public interface SortKey {

    /**
     * Orders this key against another.
     *
     * @param nullOrder where the shared key of rows without a value goes
     * @param direction the direction of the sort
     */
    int compare(SortKey other, SortDirection nullOrder, SortDirection direction);
}
