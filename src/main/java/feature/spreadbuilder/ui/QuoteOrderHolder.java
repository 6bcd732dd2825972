package feature.spreadbuilder.ui;

import jclient.Order;

/**
 * Holds the order whose quote the spread builder tab shows, until the tab lets it go.
 */
class QuoteOrderHolder {

    private Order order = Order.NONE;

    Order getOrder() {
        return order;
    }

    void setOrder(Order order) {
        this.order = order == null ? Order.NONE : order;
    }

    void dispose() {
        order = Order.NONE;
    }
}
