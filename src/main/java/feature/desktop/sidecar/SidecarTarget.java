/*
 * Immutable description of where a sidecar attaches: the owner window, the placement layer, the
 * registry panel and the article used as its theme. Only the window decides whether a target is
 * empty.
 */
package feature.desktop.sidecar;

import java.awt.Window;

import jclient.Article;

import veldaren.sidecar.SidecarPlacement;
import veldaren.sidecar.SidecarRegistry;

/**
 * Represents a target window for a sidecar.
 */
public class SidecarTarget {
    /**
     * Represents an empty target.
     */
    public static final SidecarTarget EMPTY = new SidecarTarget(null, null, null, Article.DEFAULT);

    private final Window window;

    private final SidecarPlacement layer;

    private final SidecarRegistry panel;

    private final Article theme;

    /**
     * @return the window .
     */
    public Window getWindow() {
        return window;
    }

    /**
     * @return the layer containing the sidecar.
     */
    public SidecarPlacement getLayer() {
        return layer;
    }


    /**
     * The panel passed to the sidecar controller's show call in SidecarWindow.init.
     */
    public SidecarRegistry getPanel() {
        return panel;
    }

    public Article getTheme() {
        return theme;
    }

    /**
     * With the instrumented flag clear, null, the EMPTY constant and any target without a window
     * all count as empty; canRestore uses this to reject configurations.
     */
    public static boolean isEmpty(SidecarTarget target) {
        if (SidecarWindow.instrumented)
            return target.hasNoWindow();
        return target == null || target == EMPTY || target.hasNoWindow();
    }

    public boolean hasNoWindow() {
        return window == null;
    }

    public SidecarTarget(Window window, SidecarPlacement layer, SidecarRegistry panel, Article theme) {
        super();
        this.window = window;
        this.layer = layer;
        this.panel = panel;
        this.theme = theme;
    }
}
