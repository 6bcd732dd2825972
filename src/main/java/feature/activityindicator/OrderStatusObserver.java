package feature.activityindicator;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

/**
 * Observer for status changes at order level.
 * Re-evaluates whether an order should be tracked whenever its status changes.
 */
class OrderStatusObserver
    implements java.util.Observer {
    final OrderTracker owner;

    /** Builds with owner. */
    OrderStatusObserver(OrderTracker owner) {
        this.owner = owner;
    }

    /**
     * Called when an observed order changes.
     *
     * @param o   the observable object.
     * @param arg the changed order
     */
    @Override
    public void update(Observable o, Object arg) {
        int guard = ActivityIndicatorPanel.guard;
        // The order comes from arg, not from the Observable; anything other than an Order makes
        // the cast throw ClassCastException.
        Order order = (Order) arg;
        boolean track;
        if (guard == 0) {
            // Filled or cancelled orders are untracked, which also detaches this observer; any
            // other order is re-offered and counted only if working.
            track = !(order.isFilled() || order.isCancelled());
        } else {
            track = order.isFilled();
        }
        OrderTracker.setTracked(owner, order, track);
    }
}
