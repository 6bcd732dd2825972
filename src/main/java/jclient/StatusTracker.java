/*
 * Records each markAcked, markUndivided and update call in its own list, in call order.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class StatusTracker {
    private final List<Object[]> markAckedRequests = new ArrayList<>();
    private final List<Object> markUndividedRequests = new ArrayList<>();
    private final List<Object[]> updateRequests = new ArrayList<>();

    /**
     * Each entry keeps the order and value as a two-element array, order first.
     */
    public void markAcked(Order order, Object value) {
        markAckedRequests.add(new Object[] { order, value });
    }

    public void markUndivided(Order order) {
        markUndividedRequests.add(order);
    }

    public void update(Order order, Object value) {
        updateRequests.add(new Object[] { order, value });
    }
}
