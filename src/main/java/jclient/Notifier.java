/*
 * Tells its settings listeners, each held once and called in the order added, when settings are
 * applied.
 */
package jclient;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Notifier {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(PropertyChangeListener settingsListener) {
        if (!listeners.contains(settingsListener)) {
            listeners.add(settingsListener);
        }
    }

    /** Tells each listener that the settings were applied anew. */
    public void fireSettingsChanged(Object settings) {
        // One event goes to all listeners: property settings, old value null, new value the
        // settings passed in.
        PropertyChangeEvent event = new PropertyChangeEvent(this, "settings", null, settings);
        for (Object listener : listeners) {
            ((PropertyChangeListener) listener).propertyChange(event);
        }
    }
}
