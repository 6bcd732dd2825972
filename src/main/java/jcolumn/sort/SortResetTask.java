/*
 * Sets a PageSorter's sort column to -1 and turns off its sorting and requesting flags. When
 * ascending, it also sets the requested column to -1, applies a null comparator and fires RESET;
 * otherwise it restores the given settings.
 */
package jcolumn.sort;

import java.util.Comparator;

/**
 * Resets the sorting of a PageSorter
 */
class SortResetTask implements Runnable {
    final boolean ascending;
    final PageSorter column;
    final SortSettings sorter;

    SortResetTask(PageSorter column, boolean isAsc, SortSettings sorter) {
        this.column = column;
        this.ascending = isAsc;
        this.sorter = sorter;
    }

    @Override
    public void run() {
        PageSorter.setSortColumn(column, -1);
        if (ascending) {
            PageSorter.setRequestedColumn(column, -1);
            column.applyComparator((Comparator) null);
        }
        else PageSorter.restoreSettings(column, sorter);
        column.setSorting(false);
        column.setRequesting(false);
        if (ascending) PageSorter.fireEvent(column, SortEvents.RESET);
    }
}
