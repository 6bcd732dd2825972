package jclient;

import trader.order.OrderCallback;
import trader.order.OrderListener;

/**
 * Takes the order that a live order report became: it joins the client's orders, and the reports
 * that arrived meanwhile are handled.
 */
class SecDefOrderCallback implements OrderCallback {
    final LiveOrderProcessor owner;

    SecDefOrderCallback(LiveOrderProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onOrder(Order order, OrderListener listener) {
        AppContext.getInstance().getOrders().add(order);
        owner.processAdditionalReports();
    }
}
