package feature.activitymonitor.ui;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.StatusColumn;

import jtable.basic.RowHeaderTable;
import jtable.basic.SelectionMemento;

import jtable.row.RowSelectionHub;

/**
 * Grows the status column to fit its widest cell as rows are added, removed or updated.
 */
class StatusColumnTracker {
    /** hold the number of pending operation */
    private final AtomicInteger pendingCount;
    /** cached status column */
    private StatusColumn statusColumn;
    final ActivityTableModel table;

    StatusColumnTracker(ActivityTableModel table) {
        this.table = table;
        pendingCount = new AtomicInteger();
    }

    /**
     * handle row added event
     */
    public void onRowAdded(TableRow row) {
        // Adds and inserts increase the count and removals decrease it. refreshStatusColumn drops
        // the cached column once the count is zero.
        pendingCount.incrementAndGet();
        table.rowQueue.enqueue(new StatusEntry(row, false));
    }

    /**
     * refresh status column info
     */
    public void refreshStatusColumn() {
        // if no operations are pending, forget the status column
        if (pendingCount.get() == 0) {
            statusColumn = null;
            return;
        }

        // save direct link to status column
        Column col = table.getLayout().getColumns().findColumn(3301);

        // Covers both a missing column and a column of another type.
        if (!(col instanceof StatusColumn)) {
            statusColumn = null;
            return;
        }

        statusColumn = (StatusColumn) col;
    }

    /**
     * handle row removed event
     */
    public void onRowRemoved(TableRow row) {
        // Decremented even when no status column is cached, so adds and removes stay balanced.
        pendingCount.decrementAndGet();

        if (statusColumn != null) {
            long time = row.getOrder().getUpdateTime();
            int rowHeight = statusColumn.getCellWidth(table.getRowHeader(), row);

            // A width of Integer.MAX_VALUE counts as 0 here and in applyStatus.
            if (rowHeight == Integer.MAX_VALUE) {
                rowHeight = 0;
            }
            int statusColumnWidth = statusColumn.getMaxWidth();

            // A row wider than the current maximum grows the column at once, recording that row's
            // update time.
            if (rowHeight > statusColumnWidth) {
                applyStatusLayout(rowHeight, time);
                return;
            }

            // If the removed row set the maximum and the table has fewer than 100 rows, the width
            // is measured again from all rows.
            if (table.getRowCount() < 100 && statusColumn.getMaxWidthTime() == time) {
                if (rowHeight < statusColumnWidth) {
                    applyStatus(statusColumn, -1); // recompute column width
                }
            }
        }
    }

    /**
     * handle row inserted event
     */
    public void onRowInserted(TableRow row) {
        // Inserts are tracked only while the table has fewer than 100 rows.
        if(table.getRowCount() < 100) {
            pendingCount.incrementAndGet();
            table.insertQueue.enqueue(new StatusEntry(row, true));
        }
    }

    /**
     * apply current status according to updated row
     */
    public void updateStatus(TableRow row) {
        if (statusColumn == null) {
            return;
        }

        int appliedValue = statusColumn.getMaxWidth();
        long appliedTime = statusColumn.getMaxWidthTime();
        long actualTime = row.getOrder().getUpdateTime();

        // The updated row set the current width and may now be narrower, so every row is measured
        // again.
        if (actualTime == appliedTime) {
            appliedValue = -1;  // recompute from all rows
        }

        applyStatus(statusColumn, appliedValue);
    }

    /**
     * set save width of status column
     */
    protected void applyStatus(StatusColumn col, int appliedValue) {
        RowHeaderTable rowHeader = table.getRowHeader();

        int modelRowCount = rowHeader.getTableModel().getRowCount();
        // Starting at -1 gives a width of 0 for an empty model.
        int maxHeight = -1;
        long actualTime = 0;

        // find the widest cell of the status column
        for (int z = 0; z < modelRowCount; z++) {
            int candidateHeight = col.getCellWidth(rowHeader, table.getRowAt(z));
            if (candidateHeight == Integer.MAX_VALUE) {
                candidateHeight = 0;
            }
            if (candidateHeight > maxHeight) {
                maxHeight = candidateHeight;
                actualTime = table.getRowAt(z).getOrder().getUpdateTime();
            }
        }
        if (maxHeight == -1) {
            maxHeight = 0;
        }

        // update status layout if the widest cell exceeds the applied value
        if (maxHeight > appliedValue) {
            applyStatusLayout(maxHeight, actualTime);
        }
    }

    /**
     * apply updated layout with the new status column width
     */
    private void applyStatusLayout(int height, long time) {
        RowHeaderTable rowHeader = table.getRowHeader();
        Layout currentLayout = table.getLayout();

        // keep the selection while the layout is changed
        SelectionMemento memento = new SelectionMemento();
        // The selection is saved before the layout update and restored after it, so changing the
        // column keeps the selected rows.
        memento.save(rowHeader);

        RowSelectionHub.getInstance().getLayoutService().getLayoutUpdater().update(currentLayout, new StatusColumnLayoutAction(this, height, time));

        memento.restore(rowHeader);
    }

    public void onFontUpdated() {
        Column tmpCol = table.getLayout().getColumns().findColumn(3301);

        if (tmpCol instanceof StatusColumn) {
            // A font change changes cell widths, so every row is measured again.
            applyStatus((StatusColumn) tmpCol, -1);
        }

    }

}
