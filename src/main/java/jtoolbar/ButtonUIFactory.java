package jtoolbar;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/** Makes the UI of a stacked toolbar button: its background is painted while it is opaque. */
final class ButtonUIFactory {

    private ButtonUIFactory() {
    }

    static ComponentUI createUI(StackedToolbarButton button) {
        return new BackgroundUI();
    }

    /** Fills the component with its background when it is opaque. */
    static class BackgroundUI extends ComponentUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            if (c.isOpaque()) {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
        }
    }
}
