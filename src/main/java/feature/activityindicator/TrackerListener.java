package feature.activityindicator;

import jclient.Order;
import jclient.OrderSetListener;

/**
 * Listener for order set changes.
 */
class TrackerListener
    implements OrderSetListener {
    final OrderTracker owner;

    /** Builds with owner. */
    TrackerListener(OrderTracker owner) {
        this.owner = owner;
    }

    /**
     * Clears the count and notifies listeners.
     */
    @Override
    public void ordersCleared() {
        // The ids are cleared directly, so observers on the cleared orders stay attached.
        OrderTracker.idsOf(owner).clear();
        OrderTracker.notifyOf(owner);
    }

    /**
     * Handle onOrderAdded event.
     *
     * @param order the parameter
     */
    @Override
    public void orderAdded(Order order, boolean open) {
        if (ActivityIndicatorPanel.guard == 0) {
            if(!OrderTracker.filterOf(owner).matches(order)) return;
            // The observer is attached before tracking so that later status changes reach it. The
            // open argument is ignored; track counts the order only if it is working.
            order.addStatusObserver(OrderTracker.observerOf(owner));
        }
        OrderTracker.setTracked(owner, order, true);
    }

    /**
     * Handle onOrderRemoved event.
     *
     * @param order the parameter
     */
    @Override
    public void orderRemoved(Order order) {
        if (ActivityIndicatorPanel.guard == 0) {
            // Orders the filter rejects are left alone, matching how they were skipped when added.
            if (!OrderTracker.filterOf(owner).matches(order)) return;
        }
        OrderTracker.setTracked(owner, order, false);
        order.removeStatusObserver(OrderTracker.observerOf(owner));
    }
}
