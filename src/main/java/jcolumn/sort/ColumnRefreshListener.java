package jcolumn.sort;

import jclient.RecordIds;
import jclient.record.RecordHandler;

/** Marks the table as refreshed when records arrive */
class ColumnRefreshListener extends RecordHandler {
    final PageSorter column;

    ColumnRefreshListener(PageSorter column) {
        this.column = column;
    }
    /**
     * Any record batch marks the column refreshed, whatever ids it holds.
     */
    @Override
    public void onRecords(RecordIds receivedIds) { PageSorter.setRefreshed(column, true); }
}
