package jcolumn.sort;

import java.util.Comparator;

/**
 * Resets the sorting of a SortTable
 */
class SortResetTask implements Runnable {
    final boolean ascending;
    final SortTable column;
    final SortSettings sorter;

    SortResetTask(SortTable column, boolean isAsc, SortSettings sorter) {
        this.column = column;
        this.ascending = isAsc;
        this.sorter = sorter;
    }

    @Override
    public void run() {
        SortTable.setSortColumn(column, -1);
        // An ascending reset clears the requested column and comparator and fires RESET. Otherwise
        // the earlier sorter settings are restored and no event is fired.
        if (ascending) {
            SortTable.setRequestedColumn(column, -1);
            column.applyComparator((Comparator) null);
        }
        else SortTable.restoreSettings(column, sorter);
        column.setSorting(false);
        column.setRequesting(false);
        if (ascending) SortTable.fireEvent(column, SortEvents.RESET);
    }
}
