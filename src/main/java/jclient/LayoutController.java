package jclient;

/** Lays the windows of the workspace out again, and opens them again as the workspace holds them. */
public class LayoutController {
    private int refreshCount;

    public void refresh() {
        refreshCount++;
    }

    /**
     * Restores the window state of the application: every window of its workspace that is not
     * open is opened again through the window manager; the open ones come to the front.
     */
    public void restore(AppContext app) {
        app.getWindowManager().open(app.getWorkspace());
        refresh();
    }
}
