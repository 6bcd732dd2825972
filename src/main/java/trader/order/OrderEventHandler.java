package trader.order;

import jclient.Order;

/**
 * Sends an order whose pacing delay has passed.
 */
interface OrderEventHandler {
    void dispatchOrder(Order order);
}
