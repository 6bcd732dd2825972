package jclient;

/**
 * A change of an order waiting for the user's confirmation: the order, its contract, the order
 * as it was and as it is to become.
 */
class OrderUpdate {
    final OrderManager owner;
    final Order order;
    final Article contract;
    final Order source;
    final Order target;

    OrderUpdate(OrderManager owner, Order order, Article contract, Order source, Order target) {
        this.owner = owner;
        this.order = order;
        this.contract = contract;
        this.source = source;
        this.target = target;
    }

    /** The listener that keeps the change without sending it when the user cancels. */
    CancelHandler cancelHandler() {
        return new CancelHandler(this);
    }
}
