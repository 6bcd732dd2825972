/*
 * Groups views by the value they listen to, keys kept in first-registered order.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TickService {
    private final Map<Object, List<Object>> listeners = new LinkedHashMap<>();

    public void addListener(Object value, Object view) {
        List<Object> list = listeners.get(value);
        // A key's list is made on its first view; a view added twice appears twice.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(value, list);
        }
        list.add(view);
    }
}
