package jcolumn.sort;

import java.util.Collections;

import jtable.basic.RowList;

/**
 * Row list which inserts items at their sorted place
 */
public class SortedRowList<R> extends RowList<R> {

    /** The sort settings. */
    private transient SortSettings sorter;

    public void setSort(SortSettings sort) {
        this.sorter = sort;
    }

    /**
     * Gets the comparator.
     * 
     * @return the comparator
     */
    private SortOrderComparator getComparator() {
        return sorter.getComparator();
    }

    /**
     * Decides if sorting is required or the order of object in {@link #getRows()} is arbitrary
     * <p>
     * 
     * @return true, if successful
     */
    private boolean needsSort() {
        // No sorting is needed when there is no comparator or it reports hasNoComparator.
        return getComparator() == null ? false : getComparator().hasNoComparator() ? false : true;
    }

    public SortedRowList(SortSettings sorter) {
        this.sorter = sorter;
    }

    /**
     * Adds the row to given list. Considers the sort configuration. If list is sorted, the row will be added at the
     * proper place
     * 
     * @param values the row to be added
     * 
     * @return the added rows index
     */
    @Override
    public int addRow(R values) {
        // Without a sorter, or when no sort is needed, the row is appended at the end.
        if (sorter != null && needsSort()) {
            // binarySearch assumes the rows are already ordered by this comparator. Among equal
            // rows the insert position is not defined.
            int index = Collections.binarySearch(this.getRows(), values, getComparator());
            // A miss returns -(insertion point) - 1, for example -3 gives index 2.
            if (index < 0) index = -(index + 1);
            this.getRows().add(index, values);
            return index;
        } else {
            this.getRows().add(values);
            return this.getRows().size() - 1;
        }
    }

    /**
     * Adds the row; the index is ignored.
     * 
     * @param index the requested index
     * @param val the new row
     * @return the added rows index
     */
    @Override
    public int addRow(int index, R val) {
        // The requested index is ignored; the row goes to its sorted place or the end.
        return addRow(val);
    }

    /**
     * Sorts with current comparator
     */
    public void sort() {
        // Without a comparator, or with hasNoComparator, the current order is kept.
        if (sorter == null || !needsSort()) return;
        Collections.sort(this.getRows(), getComparator());
    }
}
