/*
 * Fetches the rows for one page index from the table's page source and passes them to the table's
 * updateRows when run.
 */
package jclient;

import java.util.List;

/**
 * Updater for performing table paging requests.
 */
class TablePageLoader implements Runnable {
    private final CustomTable table;
    private final int         pageIndex;

    TablePageLoader(CustomTable table, int pageIndex) {
        this.table = table;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        List values = table.page().getRows(pageIndex);
        table.updateRows(values);
    }
}
