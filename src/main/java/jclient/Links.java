/*
 * Keeps one list of orders, which getLinked returns directly rather than a copy.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class Links {
    private final List<Order> linkedItems = new ArrayList<>();

    public List<Order> getLinked(Order order, boolean flag) {
        return linkedItems;
    }
}
