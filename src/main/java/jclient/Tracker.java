/*
 * Keeps a list of activity listeners, each held at most once, and exposes a count through
 * getCount.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {
    /**
     * A copy-on-write list lets other threads iterate while listeners are added or removed.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private int count;

    public void addListener(Object activityListener) {
        // Without this check the same listener could be added twice.
        if (!listeners.contains(activityListener)) {
            listeners.add(activityListener);
        }
    }

    public int getCount() {
        return count;
    }

    public void removeListener(Object activityListener) {
        listeners.remove(activityListener);
    }
}
