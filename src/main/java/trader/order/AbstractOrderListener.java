package trader.order;

import jclient.Order;

/*
 * Abstract implementation of the order listener interface.
 */
public abstract class AbstractOrderListener implements OrderListener {

    /**
     * Forwards every change to onOrder and drops sizeChanged. Subclasses only need to implement
     * onOrder.
     */
    @Override
    public void onOrderChanged(Order order, boolean sizeChanged) {
        onOrder(order);
    }
}
