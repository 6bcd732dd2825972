package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Watches the orders that are shown: an order joins with its updates and leaves once its status
 * says it is no longer active.
 */
class OrderMonitor {
    private final Set<Order> watched = new CopyOnWriteArraySet<Order>();
    final OrderListener listener = new OrderEventForwarder(this);

    static boolean accepts(Order order) {
        return !order.isSuppressed();
    }

    void handleUpdate(Order order) {
        watched.add(order);
    }

    void handleStatus(Order order) {
        if (!order.isActive()) {
            watched.remove(order);
        }
    }

    Set<Order> getWatched() {
        return watched;
    }
}
