package jclient;

/**
 * The page event of an order that was placed or changed.
 */
class ComboBox extends PageEvent {
    private final Order order;

    ComboBox(Order order) {
        this.order = order;
    }

    Order getOrder() {
        return order;
    }
}
