package jtable.row;

import jcolumn.sort.SortDirection;

/** The key that groups table rows: rows with equal keys go into one group, groups sort by key. */
public interface RowKey {

    /**
     * Orders this key against another.
     *
     * @param nullOrder where the shared key of rows without a value goes
     * @param direction the direction of the sort
     */
    int compareTo(RowKey other, SortDirection nullOrder, SortDirection direction);
}
