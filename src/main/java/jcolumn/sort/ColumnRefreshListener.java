package jcolumn.sort;

import jclient.RecordIds;
import jclient.record.RecordHandler;

/** Marks the table as refreshed when records arrive */
class ColumnRefreshListener extends RecordHandler {
    final SortTable column;

    ColumnRefreshListener(SortTable column) {
        this.column = column;
    }
    /**
     * Any record batch marks the column refreshed, whatever ids it holds.
     */
    @Override
    public void onRecords(RecordIds receivedIds) { SortTable.setRefreshed(column, true); }
}
