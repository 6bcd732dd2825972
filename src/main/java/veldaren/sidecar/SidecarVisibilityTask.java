package veldaren.sidecar;

import java.awt.Window;

/**
 * Shows a sidecar made for a dialog once that dialog is showing.
 */
class SidecarVisibilityTask implements Runnable {

    private final SidecarDialog dialog;

    SidecarVisibilityTask(SidecarDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        Window owner = dialog.getOwnerWindow();
        if (owner != null && owner.isShowing() && !dialog.isDisposed()) {
            dialog.refresh();
            dialog.setVisible(true);
        }
    }
}
