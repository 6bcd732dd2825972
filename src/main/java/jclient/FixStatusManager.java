package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders routed through FIX, and the one of them that is selected.
 */
public class FixStatusManager {
    private final List<Order> orders = new ArrayList<>();
    private Order selected;

    public synchronized Order getSelected() {
        return selected;
    }

    public synchronized void register(Order order) {
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    /** Selects the order, registering it when it was not yet. */
    public synchronized void select(Order order) {
        register(order);
        selected = order;
    }
}
