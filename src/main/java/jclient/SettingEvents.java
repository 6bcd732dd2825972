/*
 * Keeps the listeners for settings changes; callers add and remove them.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.event.SettingListener;

/**
 * Tells the listeners when the user's settings have changed.
 */
public class SettingEvents {

    /**
     * Copy-on-write, so changing the list during a pass over it leaves that pass unchanged.
     */
    private final List<SettingListener> listeners = new CopyOnWriteArrayList<SettingListener>();

    public void addListener(SettingListener l) {
        listeners.add(l);
    }

    public void removeListener(SettingListener l) {
        listeners.remove(l);
    }
}
