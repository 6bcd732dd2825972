/*
 * Refreshes its table when a page change concerns the page that the table's model currently shows.
 */
package jclient;

import trader.common.page.PageEvent;
import trader.common.page.PageListener;

class TablePageListener implements PageListener {
    final CustomTable table;

    TablePageListener(CustomTable table) {
        this.table = table;
    }

    @Override
    public void pageChanged(PageEvent ptce) {
        // Nothing happens while the table has no model.
        if (table.model != null && ptce.getPage() == table.model.currentPage())
            table.refreshPage();
    }
}
