package jclient;

import belvalio.WindowConfiguration;
import feature.desktop.DesktopWindow;
import feature.desktop.DesktopWindows;
import jalrotor.models.Callback;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a handler once a desktop window of a given desktop group opens: at once when such a window
 * is open already, else when one opens (see {@link #windowOpened}).
 */
public class WindowWatcher {
    /** The waiting handlers: desktop group key, handler. */
    private final List<Object[]> waiting = new ArrayList<>();

    public void whenOpened(String desktopGroup, Callback windowOpenedHandler) {
        for (Window window : Window.getWindows()) {
            if (window.isVisible() && window instanceof DesktopWindow && isOfGroup((DesktopWindow) window, desktopGroup)) {
                windowOpenedHandler.execute(window);
                return;
            }
        }
        synchronized (waiting) {
            waiting.add(new Object[] { desktopGroup, windowOpenedHandler });
        }
    }

    /** A desktop window opened: the handlers that wait for its desktop group run, once each. */
    public void windowOpened(DesktopWindow window) {
        List<Callback> ready = new ArrayList<>();
        synchronized (waiting) {
            for (int i = waiting.size() - 1; i >= 0; i--) {
                if (isOfGroup(window, (String) waiting.get(i)[0])) {
                    ready.add(0, (Callback) waiting.remove(i)[1]);
                }
            }
        }
        for (Callback handler : ready) {
            handler.execute(window);
        }
    }

    private static boolean isOfGroup(DesktopWindow window, String desktopGroup) {
        WindowConfiguration config = window.getWindowConfiguration();
        return config != null && desktopGroup != null && desktopGroup.equals(DesktopWindows.getDesktopGroupKey(config));
    }
}
