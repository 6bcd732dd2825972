/*
 * Keeps record listeners in a list, each held once, and stores an int value for each listener in a
 * separate map.
 */
package jclient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tickers {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final Map<Object, Integer> listenersFlags = new HashMap<>();

    public void addListener(RecordListener listener, int value) {
        // Adding the same listener again replaces its value but does not put it in the list a
        // second time.
        listenersFlags.put(listener, value);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RecordListener listener) {
        listeners.remove(listener);
    }
}
