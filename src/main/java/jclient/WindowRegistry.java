/*
 * Tracks configurations in a list, builds one Windows helper lazily, and finds open windows by
 * their type.
 */
package jclient;

import belvalio.WindowConfiguration;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import trader.tab.WindowScope;

public class WindowRegistry {
    private final List<Object> items = new ArrayList<>();
    private Windows windows;

    /**
     * List.remove(Object) drops only the first element equal to the configuration; an absent one
     * leaves the list unchanged.
     */
    public void remove(WindowConfiguration config) {
        items.remove(config);
    }

    public void unregister(WindowConfiguration configuration) {
        items.remove(configuration);
    }

    public Windows windows() {
        if (windows == null) {
            windows = new Windows();
        }
        return windows;
    }

    /** The first open window of the type within the scope, or null when none is open. */
    public Window findWindow(Class<?> type, WindowScope scope) {
        // Window.getWindows decides the search order, so the first match in that order is
        // returned.
        for (Window window : Window.getWindows()) {
            // isDisplayable skips disposed windows, and isInstance also matches subclasses of the
            // type.
            if (window.isDisplayable() && type.isInstance(window)) {
                return window;
            }
        }
        return null;
    }
}
