package feature.group;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * Forwards the state changes of a grouped window to the group listeners and
 * unregisters the window once it is closed.
 */
class GroupWindowListener extends WindowAdapter {
    final WindowGroupManager manager;
    final GroupableWindow window;

    GroupWindowListener(WindowGroupManager mgr, GroupableWindow win) {
        manager = mgr;
        window = win;
    }

    @Override public void windowOpened(WindowEvent event) {
        handleEvent(event);
    }

    @Override public void windowIconified(WindowEvent event) {
        handleEvent(event);
    }

    @Override public void windowDeiconified(WindowEvent event) {
        handleEvent(event);
    }

    /**
     * Group listeners are told first, while the window is still in the event bus.
     */
    @Override public void windowClosed(WindowEvent event) {
        handleEvent(event);
        // Dropping this listener stops events from a closed window; the window must go through
        // trackWindow again to be followed.
        window.removeWindowListener(this);
        WindowGroupManager.getEventBusOf(manager).remove(window);
    }

    /**
     * The event is ignored; open, iconify, deiconify and close all raise the same group
     * notification.
     */
    private void handleEvent(WindowEvent event) {
        WindowGroupManager.getListenersOf(manager).onWindowGroupEvent();
    }
}
