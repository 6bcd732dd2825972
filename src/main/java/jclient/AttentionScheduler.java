/*
 * Appends any object, null or repeated, to a list kept in call order.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class AttentionScheduler {
    private final List<Object> items = new ArrayList<>();

    public void add(Object buttonTrigger) {
        items.add(buttonTrigger);
    }
}
