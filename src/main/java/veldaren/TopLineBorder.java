/*
 * Border that reserves one pixel at the top and draws a light grey line across the full width
 * there, leaving the other three sides empty.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class TopLineBorder implements Border {
    private java.awt.Insets insets;

    private Color lineColor;

    public TopLineBorder() {
        insets = new java.awt.Insets(1, 0, 0, 0);
        lineColor = new Color(212, 212, 212);
    }

    @Override
	public Insets getBorderInsets(Component c) {
        return insets;
    }

    @Override
	public boolean isBorderOpaque() {
        // Reported as not opaque, because only the line is painted and the rest of the border area
        // is left untouched.
        return false;
    }

    @Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The previous colour is saved and restored so that painting after the border keeps its
        // own colour.
        Color saveColor = g.getColor();
        g.setColor(lineColor);
        g.drawLine(0, 0, width, 0);
        g.setColor(saveColor);
    }
}
