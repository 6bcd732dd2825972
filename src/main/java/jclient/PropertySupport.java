/*
 * Wraps java.beans.PropertyChangeSupport with this object as the event source, passing listener
 * registration and Boolean changes straight to it.
 */
package jclient;

import java.beans.PropertyChangeListener;

/**
 * The client's property changes: listeners are told of each property whose value changed.
 */
public class PropertySupport {
    private final java.beans.PropertyChangeSupport changes = new java.beans.PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     * The library fires nothing when old and new are equal and non-null, so setting true over true
     * tells no listener.
     */
    public void firePropertyChange(String property, Boolean oldValue, Boolean newValue) {
        changes.firePropertyChange(property, oldValue, newValue);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }
}
