package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * A button UI that paints the button's background and a mark of its own over it; the text and
 * icon are painted as usual in between.
 */
public abstract class CustomButtonUI extends BasicButtonUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        paintBackground(g, c);
        super.paint(g, c);
        paintCross(g, c, Math.min(getIconWidth(c), Math.min(c.getWidth(), c.getHeight())));
    }

    /** Fills an opaque component in its background colour. */
    protected void paintBackground(Graphics g, JComponent c) {
        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
    }

    /** Paints the mark of the button in a square of the given size. */
    protected abstract void paintCross(Graphics g, Component c, int size);

    /** The width of the button's icon; 0 without one. */
    protected int getIconWidth(JComponent c) {
        Icon icon = c instanceof AbstractButton ? ((AbstractButton) c).getIcon() : null;
        return icon == null ? 0 : icon.getIconWidth();
    }
}
