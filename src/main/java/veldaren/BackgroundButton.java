package veldaren;

import java.awt.Graphics;

import javax.swing.JButton;

/**
 * A button that paints its own background when it is opaque, in its background colour.
 */
public class BackgroundButton extends JButton {

    public boolean isBackgroundPainted() {
        return isOpaque();
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (isBackgroundPainted()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        super.paintComponent(g);
    }
}
