package jclient;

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
}
