package jcolumn.sort;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Re-sorts the table when a single sortable row was updated. */
class SortModelListener implements TableModelListener {
    final TableSortSupport owner;

    SortModelListener(TableSortSupport owner) {
        this.owner = owner;
    }

    /**
     * Sorts the table if the event is an update of exactly one row and that row is sortable.
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        TableSortSupport.refreshSnapshots(owner);
        // Only a single-row UPDATE triggers a re-sort. Inserts, deletes and multi-row updates are
        // ignored. A structure change also arrives as UPDATE with first and last row both
        // HEADER_ROW, so it passes this test.
        if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow()) {
            if (TableSortSupport.getSettings(owner).isSortable(e.getFirstRow())) {
                TableSortSupport.getTable(owner).sort();
            }
        }
    }
}
