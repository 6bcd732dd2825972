package jtoolbar;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.AppContext;

/**
 * A toolbar registered with {@link ToolbarManager}: its toolbar component and the callback told
 * when the toolbar is activated and when it is destroyed.
 */
public class ToolbarEntry {

    private final ToolbarCallback callback;
    private final JtsToolbar toolbar;
    private boolean active;

    /** @param toolbar the toolbar of the entry; null makes one on the application's toolbar setting */
    public ToolbarEntry(ToolbarCallback callback, JtsToolbar toolbar) {
        this.callback = callback;
        this.toolbar = toolbar != null ? toolbar
                : new JtsToolbar(AppContext.getInstance().getSettings().getToolbarSetting(), false);
    }

    /** Builds the toolbar's buttons and tells the callback, once. */
    public static void activate(ToolbarEntry entry) {
        if (entry.active) {
            return;
        }
        entry.active = true;
        entry.toolbar.rebuild();
        if (entry.callback != null) {
            entry.callback.onActivate();
        }
    }

    /** Applies a change of the toolbar items or settings to an active entry. */
    public static void applyChange(ToolbarEntry entry, ToolbarEvent evt) {
        if (entry.active) {
            entry.toolbar.applyChange(evt);
        }
    }

    /** Deactivates an entry whose window was disposed; the entry stays registered. */
    public static void cleanup(ToolbarEntry entry) {
        Window window = SwingUtilities.getWindowAncestor(entry.toolbar);
        if (window != null && !window.isDisplayable()) {
            entry.deactivate();
        }
    }

    public JtsToolbar getComponent() {
        return toolbar;
    }

    public boolean isActive() {
        return active;
    }

    /** Takes the toolbar out of its parent and tells the callback. */
    public void destroy() {
        deactivate();
        if (toolbar.getParent() != null) {
            toolbar.getParent().remove(toolbar);
        }
    }

    private void deactivate() {
        if (!active) {
            return;
        }
        active = false;
        if (callback != null) {
            callback.onDeactivate();
        }
    }
}
