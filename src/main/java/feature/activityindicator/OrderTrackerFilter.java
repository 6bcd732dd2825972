package feature.activityindicator;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Filter for orders.
 * Returns false for any order that has one of the excluding flags set,
 * preventing it from being tracked.
 */
class OrderTrackerFilter
    implements OrderMatcher {
    final OrderTracker owner;

    /** Builds with owner. */
    OrderTrackerFilter(OrderTracker owner) {
        this.owner = owner;
    }

    /**
     * Determine whether the order is to be tracked.
     * @return the match result
     */
    @Override
    public boolean matches(Order order) {
        if (ActivityIndicatorPanel.guard != 0) {
            return order.isPreview();
        }
        // One filter decides both the initial scan and the add and remove events, so changing it
        // changes both.
        return
            !(order.isPreview() ||
              order.isChild() ||
              order.isAttached() ||
              order.getContract().isSynthetic() ||
              order.isHidden());
    }
}
