package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * Applies a background colour to a component, or to a component and everything inside it.
 */
public final class BackgroundUtils {
    private BackgroundUtils() {
    }

    public static void applyBackground(Component component, Color color) {
        component.setBackground(color);
        component.repaint();
    }

    /** The foreground twin of applyBackground. */
    public static void setForeground(Component component, Color color) {
        component.setForeground(color);
        component.repaint();
    }

    /**
     * Sets the colour on the component and on every component it holds, at any depth. A component
     * whose "IgnoreDeepBg" client property is TRUE keeps its own colours, and so do those it holds.
     */
    public static void setDeepBackground(Component component, Color color) {
        if (component instanceof JComponent && Boolean.TRUE.equals(((JComponent) component).getClientProperty("IgnoreDeepBg"))) {
            return;
        }
        component.setBackground(color);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setDeepBackground(child, color);
            }
        }
    }
}
