/*
 * Keeps config listeners grouped under a text key, with the keys in the order they were first
 * registered.
 */
package jclient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import trader.configuration.ConfigListener;

public class ConfigRegistry {
    private final Map<Object, List<Object>> listeners = new LinkedHashMap<>();

    public void addListener(String text, ConfigListener configListener) {
        List<Object> list = listeners.get(text);
        if (list == null) {
            // A copy-on-write list lets any iteration run over a snapshot while listeners are
            // added or removed.
            list = new CopyOnWriteArrayList<>();
            listeners.put(text, list);
        }
        list.add(configListener);
    }

    public void removeListener(String text, ConfigListener configListener) {
        List<Object> list = listeners.get(text);
        // Removing under an unknown key does nothing, and a list that becomes empty stays in the
        // map.
        if (list != null) {
            list.remove(configListener);
        }
    }
}
