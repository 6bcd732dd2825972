package jclient.order;

import jclient.Order;

/**
 * Questions about an order's place in its chain.
 */
public final class OrderChecks {

    private OrderChecks() {
    }

    /** Whether the order heads its chain: it has no parent. */
    public static boolean isRoot(Order order) {
        return order.getParentOrderId() <= 0;
    }
}
