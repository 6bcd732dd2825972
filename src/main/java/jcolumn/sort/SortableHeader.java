package jcolumn.sort;

/**
 * A table whose header sorts its rows: after the sort settings of its model changed, or a sortable
 * row was updated, {@link #sort()} puts the rows in the order of the model's comparator.
 */
public interface SortableHeader {
    /** Orders the rows by the current comparator of the table's sort settings. */
    void sort();
}
