package veldaren.sidecar;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

/**
 * How a sidecar window is drawn. A shaped window has rounded corners, a pointer towards its
 * anchor and fades in and out; an opaque one is a plain rectangle with its frame drawn inside.
 */
public enum SidecarDisplayMode {
    OPAQUE(false),
    CUSTOM_WINDOW_SHAPE(true);

    private final boolean shaped;

    private SidecarDisplayMode(boolean shaped) {
        this.shaped = shaped;
    }

    public boolean displaySidecarPointer() {
        return shaped;
    }

    public boolean supportsRoundedCorners() {
        return shaped;
    }

    public boolean supportsFadeAnimation() {
        return shaped;
    }

    /**
     * Prepares a new, not yet shown sidecar window for this mode: a fading window starts fully
     * transparent, so that its first showing fades in.
     */
    public void doTransparentWindow(Window window) {
        if (supportsFadeAnimation() && supports(window, GraphicsDevice.WindowTranslucency.TRANSLUCENT)) {
            window.setOpacity(0.0f);
        }
    }

    /** The shaped mode where the owner's screen can shape windows, else the opaque one. */
    public static SidecarDisplayMode getDefaultMode(Window owner) {
        return supports(owner, GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT) ? CUSTOM_WINDOW_SHAPE : OPAQUE;
    }

    private static boolean supports(Window window, GraphicsDevice.WindowTranslucency kind) {
        if (GraphicsEnvironment.isHeadless()) {
            return false;
        }
        GraphicsConfiguration gc = window == null ? null : window.getGraphicsConfiguration();
        GraphicsDevice device = gc != null ? gc.getDevice()
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        return device.isWindowTranslucencySupported(kind);
    }
}
