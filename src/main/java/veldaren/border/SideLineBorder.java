/*
 * Paints solid strips of one colour along the chosen sides of a component, and reports insets of
 * that thickness on just those sides, so the layout leaves room for what paintBorder draws.
 */
package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A border of lines of one colour and thickness on the chosen sides.
 */
public class SideLineBorder extends AbstractBorder {

	private final Color color;
	private final int thickness;
	private final boolean top;
	private final boolean left;
	private final boolean bottom;
	private final boolean right;

	public SideLineBorder(Color color, int thickness, boolean top, boolean left, boolean bottom, boolean right) {
		this.color = color;
		this.thickness = thickness;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(color);
		if (top) g.fillRect(x, y, width, thickness);
		if (left) g.fillRect(x, y, thickness, height);
		// The bottom and right strips start thickness pixels in from the far edge: with height 20
		// and thickness 2, the bottom strip covers rows y+18 and y+19.
		if (bottom) g.fillRect(x, y + height - thickness, width, thickness);
		if (right) g.fillRect(x + width - thickness, y, thickness, height);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(top ? thickness : 0, left ? thickness : 0, bottom ? thickness : 0, right ? thickness : 0);
	}
}
