/*
 * Listener whose two callbacks both do nothing, for callers that need an OrderListener but want no
 * notifications.
 */
package trader.order;

import jclient.Order;

/**
 * A simple (nop) OrderListener implementation.
 */
final class NoOpOrderListener implements OrderListener {

    @Override
    public void onOrderChanged(Order order, boolean sizeChanged) {
    }

    @Override
    public void onOrder(Order order) {
    }
}
