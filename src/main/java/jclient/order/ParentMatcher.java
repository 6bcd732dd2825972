package jclient.order;

import jclient.Order;
import jclient.OrderMatcher;

/**
 * Matches the parent order of a chain: the given order itself, by its id.
 */
public class ParentMatcher implements OrderMatcher {

    private final Order parent;

    public ParentMatcher(Order parent) {
        this.parent = parent;
    }

    @Override
    public boolean matches(Order candidate) {
        return candidate != null && candidate.getOrderId() == parent.getOrderId();
    }
}
