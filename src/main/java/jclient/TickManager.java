/*
 * Records each subscription under its generic ticks, keeping only the latest per key, and lists
 * every subscription added, repeats included.
 */
package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import torlerel.GenericTicks;

public class TickManager {
    private final List<Object> items = new ArrayList<>();
    private final Map<Object, Object> byKey = new LinkedHashMap<>();

    public void add(GenericTicks genericTicks, Object subscription) {
        byKey.put(genericTicks, subscription);
        items.add(subscription);
    }
}
