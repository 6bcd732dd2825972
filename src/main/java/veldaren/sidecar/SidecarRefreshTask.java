/*
 * Runnable that refreshes its dialog when run, and does nothing once the dialog is disposed.
 */
package veldaren.sidecar;

/**
 * Relocates a sidecar.
 */
class SidecarRefreshTask implements Runnable {

    private final SidecarDialog dialog;

    SidecarRefreshTask(SidecarDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        if (!dialog.isDisposed()) {
            dialog.refresh();
        }
    }
}
