package jclient;

import java.util.List;

public class MainTable {

    /** The order of the first selected row of the page the user works in; null when none is selected. */
    public Order selectedOrder() {
        TradingPage page = AppContext.getInstance().getTabManager().getActivePage();
        List<Order> orders = page == null ? null : page.getController().getSelectedOrders();
        return orders == null || orders.isEmpty() ? null : orders.get(0);
    }
}
