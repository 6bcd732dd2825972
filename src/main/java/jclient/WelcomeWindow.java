/*
 * Keeps ready listeners in a copy-on-write list and adds each distinct listener only once.
 */
package jclient;

import feature.welcome.ReadyListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WelcomeWindow {
    private final List<Object> readyListeners = new CopyOnWriteArrayList<>();

    public void addReadyListener(ReadyListener desktopReadyHandler) {
        // contains compares with equals, so a listener equal to one already held is skipped.
        if (!readyListeners.contains(desktopReadyHandler)) {
            readyListeners.add(desktopReadyHandler);
        }
    }
}
