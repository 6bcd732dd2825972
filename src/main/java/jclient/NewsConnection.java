/*
 * Keeps the news connection's listeners, each held once: adding a listener already held does
 * nothing, and removing drops it.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewsConnection {
    /**
     * Copy-on-write, so a traversal sees a fixed snapshot while listeners are added or removed.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Object connectionListener) {
        if (!listeners.contains(connectionListener)) {
            listeners.add(connectionListener);
        }
    }

    public void removeListener(Object connectionListener) {
        listeners.remove(connectionListener);
    }
}
