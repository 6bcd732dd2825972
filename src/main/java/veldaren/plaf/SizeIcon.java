package veldaren.plaf;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The icon of a font-size button: a letter "A" in a large size for {@link #INCREASE} and a small
 * one for {@link #DECREASE}, drawn in the button's foreground colour.
 */
public class SizeIcon implements Icon {

    public static final int INCREASE = 1;
    public static final int DECREASE = -1;

    private static final int SIZE = 16;

    private final int direction;

    public SizeIcon(int direction) {
        this.direction = direction;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(c.getForeground());
        g2.setFont(c.getFont().deriveFont(Font.BOLD, direction == INCREASE ? 15F : 10F));
        g2.drawString("A", x + 2, y + SIZE - 2);
        g2.dispose();
    }

    public int getIconWidth() {
        return SIZE;
    }

    public int getIconHeight() {
        return SIZE;
    }
}
