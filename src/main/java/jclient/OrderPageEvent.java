package jclient;

/**
 * The page event of an order that was placed or changed.
 */
class OrderPageEvent extends PageEvent {
    private final Order order;

    OrderPageEvent(Order order) {
        this.order = order;
    }

    Order getOrder() {
        return order;
    }
}
