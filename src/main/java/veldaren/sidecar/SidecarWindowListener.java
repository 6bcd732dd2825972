package veldaren.sidecar;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener that notifies the owning {@link SidecarWindowHost} when the
 * window is closed.
 */
class SidecarWindowListener extends WindowAdapter {

    /** Owning sidecar host notified on close */
    final SidecarWindowHost sidecar;

    /**
     * Creates a window listener bound to the provided sidecar host.
     *
     * @param sidecar the sidecar host responsible for the window
     */
    SidecarWindowListener(SidecarWindowHost sidecar) {
        this.sidecar = sidecar;
    }

    /**
     * Invoked when the window is closed.
     *
     * @param e window event
     */
    @Override
    public void windowClosed(WindowEvent e) {
        // windowClosed fires after the window is disposed, not when the user starts closing it.
        sidecar.detach();
    }
}
