package jclient;

import java.util.List;

public class MainTable {

    /** The order of the first selected row of the page the user works in; null when none is selected. */
    public Order selectedOrder() {
        TradingPage page = AppContext.getInstance().getTabManager().getActivePage();
        List<Order> orders = page == null ? null : page.getController().getSelectedOrders();
        return orders == null || orders.isEmpty() ? null : orders.get(0);
    }

    /** The selected rows of the page the user works in; none when no page is open. */
    public TableRow[] selectedRows() {
        TradingPage page = AppContext.getInstance().getTabManager().getActivePage();
        return page == null ? new TableRow[0] : page.getController().getSelectedRows();
    }

    /** The first selected row of the page the user works in; null when none is selected. */
    public TableRow selectedRow() {
        TableRow[] rows = selectedRows();
        return rows.length == 0 ? null : rows[0];
    }
}
