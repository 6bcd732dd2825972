package veldaren.sidecar;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener class that handles cleanup when a sidecar dialog is closed.
 * 
 * When the associated sidecar window is closed, this listener detaches
 * the sidecar.
 */
class SidecarCloseListener extends WindowAdapter {

    /** The sidecar host this listener manages */
    final SidecarController sidecar;

    /**
     * Constructs a listener bound to a specific sidecar host.
     * 
     * @param sidecar The sidecar instance to be managed when the window closes.
     */
    SidecarCloseListener(SidecarController sidecar) {
        this.sidecar = sidecar;
    }

    /**
     * Invoked when the associated window is closed.
     * <p>
     * Triggers the detachment of the sidecar.
     *
     * @param e The window event indicating that the window has been closed.
     */
    @Override
    public void windowClosed(WindowEvent e) {
        // Detaches the sidecar once its window has closed and been disposed.
        sidecar.detach();
    }

}
