package jclient;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PropertySupport {
    private final List<Object> propertyChangeListeners = new CopyOnWriteArrayList<>();
    private final List<Object[]> firePropertyChangeRequests = new ArrayList<>();

    public void addPropertyChangeListener(PropertyChangeListener propertyListener) {
        if (!propertyChangeListeners.contains(propertyListener)) {
            propertyChangeListeners.add(propertyListener);
        }
    }

    public void firePropertyChange(String text, Boolean booleanValue, Boolean booleanValue3) {
        firePropertyChangeRequests.add(new Object[] { text, booleanValue, booleanValue3 });
    }

    public void removePropertyChangeListener(PropertyChangeListener propertyListener) {
        propertyChangeListeners.remove(propertyListener);
    }
}
