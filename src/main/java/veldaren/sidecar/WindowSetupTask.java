package veldaren.sidecar;

/**
 * Run on the event thread once a host has built its sidecar window: sizes the window to its
 * content and places it where its sidecar model puts it. A window that was closed meanwhile is
 * left alone.
 */
class WindowSetupTask implements Runnable {

    private final SidecarWindowHost host;
    private final SidecarDialog window;

    WindowSetupTask(SidecarWindowHost host, SidecarDialog window) {
        this.host = host;
        this.window = window;
    }

    @Override
    public void run() {
        if (window.isDisposed() || host.getWindow() != window) {
            return;
        }
        window.pack();
        window.refresh();
    }
}
