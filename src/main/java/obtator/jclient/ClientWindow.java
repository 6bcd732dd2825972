package obtator.jclient;

import obtator.desktop.DesktopWindow;

/**
 * A window of the client; when it lies on a desktop, that desktop decides whether it is active.
 */
public interface ClientWindow {

    /** The desktop the window lies on, or null. */
    DesktopWindow getDesktop();
}
