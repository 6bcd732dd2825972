package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one-pixel border with its top and left edges in a light colour and its bottom and right edges
 * in a dark one; a missing colour leaves its edges unpainted.
 */
public class TwoColorBorder extends AbstractBorder {

    private final Color light;
    private final Color dark;

    public TwoColorBorder(Color light, Color dark) {
        this.light = light;
        this.dark = dark;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Color old = g.getColor();
        if (light != null) {
            g.setColor(light);
            g.drawLine(x, y, x + width - 2, y);
            g.drawLine(x, y, x, y + height - 2);
        }
        if (dark != null) {
            g.setColor(dark);
            g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
            g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
        }
        g.setColor(old);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }
}
