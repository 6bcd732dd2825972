package veldaren.sidecar;

import java.awt.Window;

/**
 * Moves a window that a sidecar opened to the place the sidecar chose for it.
 */
class SidecarPositionTask implements Runnable {

    private final SidecarDialog dialog;
    private final Window window;
    private final int x;
    private final int y;

    SidecarPositionTask(SidecarDialog dialog, Window window, int x, int y) {
        this.dialog = dialog;
        this.window = window;
        this.x = x;
        this.y = y;
    }

    public void run() {
        if (!dialog.isDisposed()) {
            window.setLocation(x, y);
        }
    }
}
