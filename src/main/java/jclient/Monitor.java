/*
 * Collects the orders asked to be watched, in call order; the same order may be added twice.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class Monitor {
    private final List<Object> watchRequests = new ArrayList<>();

    public void watch(Order order) {
        watchRequests.add(order);
    }
}
