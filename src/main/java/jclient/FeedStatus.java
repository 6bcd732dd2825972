/*
 * Keeps feed listeners without duplicates in a copy-on-write list.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedStatus {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Object feedListener) {
        // Skips a listener equal to one already held, so each appears once.
        if (!listeners.contains(feedListener)) {
            listeners.add(feedListener);
        }
    }

    public void removeListener(Object feedListener) {
        listeners.remove(feedListener);
    }
}
