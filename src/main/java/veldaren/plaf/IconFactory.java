package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

/**
 * The small icons that the look and feel draws itself.
 */
public final class IconFactory {
	private IconFactory() {
	}

	/** The arrow of a drop-down menu: a triangle pointing down, size pixels wide. */
	public static Icon createIcon(final int size) {
		return new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				int h = (size + 1) / 2;
				int top = y + (size - h) / 2;
				Polygon arrow = new Polygon(new int[] {x, x + size, x + size / 2}, new int[] {top, top, top + h}, 3);
				g.setColor(c == null ? Color.BLACK : c.isEnabled() ? c.getForeground() : Color.GRAY);
				g.fillPolygon(arrow);
			}

			public int getIconWidth() {
				return size;
			}

			public int getIconHeight() {
				return size;
			}
		};
	}
}
