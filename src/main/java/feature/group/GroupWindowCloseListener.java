package feature.group;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener that resets a window's configuration once the window is closed.
 */
class GroupWindowCloseListener extends WindowAdapter {
    /** The watched window */
    final GroupableWindow window;

    /**
     * Create the listener
     * @param win watched window
     */
    GroupWindowCloseListener(GroupableWindow win) {
        window = win;
    }

    /**
     * Deactivates the window's configuration if the window has a group configuration.
     *
     * @param event the window closed event
     */
    @Override public void windowClosed(WindowEvent event) {
        // Windows without a group configuration are skipped, so getConfiguration is only reached
        // when hasGroupConfiguration reports one.
        if (!window.hasGroupConfiguration()) {
            return;
        }
        window.getConfiguration().setActive(false);
    }
}
