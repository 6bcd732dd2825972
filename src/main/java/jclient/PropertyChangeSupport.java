/*
 * Keeps a list of property change listeners in which each listener appears once.
 */
package jclient;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PropertyChangeSupport {
    /**
     * A copy-on-write list, so changes do not disturb a walk over it; the contains check keeps
     * duplicates out, and removing an absent listener does nothing.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(PropertyChangeListener settingsChangeListener) {
        if (!listeners.contains(settingsChangeListener)) {
            listeners.add(settingsChangeListener);
        }
    }

    public void removeListener(PropertyChangeListener settingsChangeListener) {
        listeners.remove(settingsChangeListener);
    }
}
