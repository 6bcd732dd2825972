/*
 * Paints the arrow of a stacked button: first the shared rollover or pressed highlight, then a
 * filled downward triangle centered in the button.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/** Look of the arrow of a stacked toolbar button: a small downward triangle in the given color. */
public class StackedButtonArrowUI extends BasicButtonUI {

    /**
     * Half the triangle's base and its full height in pixels, so the base is 8 and the height is
     * 4.
     */
    private static final int ARROW = 4;

    private final Color arrowColor;

    public StackedButtonArrowUI(Color arrowColor) {
        this.arrowColor = arrowColor;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        MainWinToolbarButtonUI.paintHighlight(g, b);
        // In a 14x10 button, x = (14 - 8) / 2 = 3 and y = (10 - 4) / 2 = 3.
        int x = (b.getWidth() - 2 * ARROW) / 2;
        int y = (b.getHeight() - ARROW) / 2;
        // A disabled button draws gray; otherwise a null arrow color falls back to the button's
        // foreground.
        g.setColor(b.isEnabled() ? (arrowColor != null ? arrowColor : b.getForeground()) : Color.GRAY);
        g.fillPolygon(new int[] {x, x + 2 * ARROW, x + ARROW}, new int[] {y, y, y + ARROW}, 3);
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        // The triangle's size plus 6 pixels of padding in each direction, giving 14x10.
        return new Dimension(2 * ARROW + 6, ARROW + 6);
    }
}
