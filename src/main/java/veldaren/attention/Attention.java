package veldaren.attention;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import feature.selector.menu.MenuMode;

/**
 * Draws the user's attention to a window that a selection opened: its content is framed for a
 * moment in the color of the menu mode's style.
 */
public final class Attention {

    private Attention() {
    }

    public static void highlight(Window window, Component source, MenuMode mode) {
        if (window instanceof RootPaneContainer) {
            JComponent content = ((RootPaneContainer) window).getRootPane();
            AttentionHighlighter.highlight(content, source, mode.getStyle(), true, false);
        }
    }
}
