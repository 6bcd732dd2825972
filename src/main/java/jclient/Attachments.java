/*
 * Collects orders in a list in call order, keeping duplicates and any null passed.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class Attachments {
    private final List<Object> items = new ArrayList<>();

    public void add(Order newOrder) {
        items.add(newOrder);
    }
}
