package veldaren.sidecar;

import java.awt.Window;

/**
 * Keeps one sidecar dialog attached to a window and shows or hides it.
 */
public interface Sidecar {

    /** Creates the dialog for the window and registers this controller with the registry. */
    void attach(SidecarType type, Window window, SidecarRegistry registry);

    /** Hides the dialog; an internal hide closes it at once, an external one goes through its fade. */
    void hide(boolean internal);

    /** Shows the dialog; a forced show skips the fade. */
    void show(boolean forced);

    void show();

    SidecarDialog getDialog();

    SidecarType getType();

    default void hide() {
        hide(true);
    }

    /** Attaches the dialog to the window, then shows it. */
    default void show(SidecarType type, Window window, SidecarRegistry registry) {
        attach(type, window, registry);
        show();
    }

    /** Another window took the focus: the dialog is put away, at once when internal. */
    default void setPinned(boolean internal) {
        hide(internal);
    }

    /** The dialog's window got the focus back: the dialog shows when visible, else stays hidden. */
    default void setVisibleState(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }
}
