package jtoolbar;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import jutils.UiColors;

/** Makes the UI of a new-window toolbar button: the gradient background behind its buttons. */
final class NewWindowUIFactory {

    private NewWindowUIFactory() {
    }

    static ComponentUI create() {
        return new ComponentUI() {
            @Override
            public void paint(Graphics g, JComponent c) {
                NewWindowToolbarButton.paintGradientBackground(0, 0, c.getWidth(), c.getHeight(), (Graphics2D) g,
                        UiColors.newWindowBackground);
            }
        };
    }
}
