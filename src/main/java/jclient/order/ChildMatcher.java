/*
 * Keeps the orders whose parent id equals the given order's id.
 */
package jclient.order;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Matches the children of the given parent order.
 */
public class ChildMatcher implements OrderMatcher {

    private final Order order;

    public ChildMatcher(Order order) {
        this.order = order;
    }

    @Override
    public boolean matches(Order candidate) {
        // A parent id of zero or below marks a root order, so it never matches, even when the
        // given order's id is 0.
        return candidate != null && candidate.getParentOrderId() > 0 && candidate.getParentOrderId() == order.getOrderId();
    }
}
