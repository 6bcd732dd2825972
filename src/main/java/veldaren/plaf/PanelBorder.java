package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * The one-pixel line around a panel of segment buttons. The left and right lines can be left out
 * where the panel joins another.
 */
public class PanelBorder extends AbstractBorder {
	private final boolean left;
	private final boolean right;

	public PanelBorder() {
		this(true, true);
	}

	public PanelBorder(boolean left, boolean right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(1, left ? 1 : 0, 1, right ? 1 : 0);
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color line = UIManager.getColor("Separator.foreground");
		g.setColor(line != null ? line : Color.GRAY);
		g.drawLine(x, y, x + width - 1, y);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		if (left) {
			g.drawLine(x, y, x, y + height - 1);
		}
		if (right) {
			g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		}
	}
}
