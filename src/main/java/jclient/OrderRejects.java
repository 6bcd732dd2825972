/*
 * Collects added orders in a list, in order, duplicates included.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class OrderRejects {
    private final List<Object> items = new ArrayList<>();

    public void add(Order order) {
        items.add(order);
    }
}
