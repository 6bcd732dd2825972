package jclient;

import java.awt.Component;
import java.awt.Window;

/** Where a window without a placement of its own is put: beside the main window. */
public final class WindowAnchors {

    private WindowAnchors() {
    }

    public static Component anchorFor(Window window) {
        return AppContext.getMainFrame();
    }
}
