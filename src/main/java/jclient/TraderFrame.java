package jclient;

import jutils.ChartUtils;

import trader.permticket.PersistentOrderTicketManager;
import trader.tab.TabPlacement;

/**
 * The frame through which order requests reach the order ticket: each request is handled later,
 * on the event thread.
 */
class TraderFrame {

    void request(Order order) {
        ChartUtils.runLater(new DeferredRequestRunner(this, order));
    }

    static void handleRequest(TraderFrame frame, Order request) {
        PersistentOrderTicketManager.getInstance().openFor(request, null, TabPlacement.DEFAULT);
    }
}
