package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Paints the inside of a highlighted button in the paint the graphics holds; a pressed button is
 * drawn one shade darker.
 */
public final class ButtonPainter {

    private ButtonPainter() {
    }

    public static void paint(Graphics g, JComponent c) {
        g.fillRect(2, 2, c.getWidth() - 3, c.getHeight() - 3);
        if (c instanceof AbstractButton && ((AbstractButton) c).getModel().isPressed()) {
            g.setColor(new java.awt.Color(0, 0, 0, 32));
            g.fillRect(2, 2, c.getWidth() - 3, c.getHeight() - 3);
        }
    }
}
