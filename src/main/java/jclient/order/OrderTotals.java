package jclient.order;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;
import jclient.OrderMatcher;

import jibtypes.OrderType;

import jutils.KeyedChangeListener;

/**
 * The child orders that an order carries: the orders attached to it (profit taker, stop loss,
 * trailing stop and others) and the other orders it makes up. KIND_A to KIND_D stand for the
 * kinds of attached orders, told apart by their order type.
 */
public class OrderTotals {
    /** Profit takers: attached limit orders. */
    public static final OrderTotals KIND_A = new OrderTotals();

    /** Stop losses: attached stop orders. */
    public static final OrderTotals KIND_B = new OrderTotals();

    /** Attached trailing stops. */
    public static final OrderTotals KIND_C = new OrderTotals();

    /** Attached orders of any other type. */
    public static final OrderTotals KIND_D = new OrderTotals();

    private final List<Order> items = new CopyOnWriteArrayList<Order>();

    public void add(Order child) {
        items.add(child);
    }

    /** The number of attached children of the kind. */
    public int count(OrderTotals kind) {
        int n = 0;
        for (Order child : items) {
            if (kindOf(child) == kind) {
                n++;
            }
        }
        return n;
    }

    /** The number of children that the matcher keeps. */
    public int count(OrderMatcher matcher) {
        int n = 0;
        for (Order child : items) {
            if (matcher.matches(child)) {
                n++;
            }
        }
        return n;
    }

    /** Hands each child to the visitor. */
    public void visitAll(KeyedChangeListener<Order> visitor) {
        for (Order child : items) {
            visitor.onChange(child);
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    /** The kind of an attached child; null for a child that is not attached. */
    private static OrderTotals kindOf(Order child) {
        if (!child.isAttached()) {
            return null;
        }
        OrderType type = child.getOrderType();
        if (type == OrderType.LIMIT) {
            return KIND_A;
        }
        if (type == OrderType.STOP || type == OrderType.STOP_LIMIT) {
            return KIND_B;
        }
        if (type == OrderType.TRAILING_STOP) {
            return KIND_C;
        }
        return KIND_D;
    }
}
