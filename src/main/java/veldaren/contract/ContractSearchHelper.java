/*
 * Builds a label holding a hand-drawn magnifying-glass icon, with a two-pixel margin left and
 * right, painted in the foreground of the component it is drawn on.
 */
package veldaren.contract;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * Pieces of the contract search of a toolbar.
 */
public final class ContractSearchHelper {

	private ContractSearchHelper() {
	}

	/** The magnifier shown before the search field. */
	public static JLabel createIcon() {
		JLabel label = new JLabel(new MagnifierIcon());
		label.setBorder(new EmptyBorder(0, 2, 0, 2));
		return label;
	}

	/** A magnifying glass drawn in the label's colour. */
	private static final class MagnifierIcon implements Icon {
		private static final int SIZE = 14;

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// Paints on a copy of the graphics, so the hint, colour and stroke set here never
			// reach the caller's context.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(c == null ? Color.GRAY : c.getForeground());
			g2.setStroke(new BasicStroke(1.6f));
			g2.drawOval(x + 1, y + 1, 8, 8);
			// The 8-pixel lens starts at offset 1, and the handle runs from (8, 8) to (13, 13),
			// inside the 14-pixel square.
			g2.drawLine(x + 8, y + 8, x + SIZE - 1, y + SIZE - 1);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return SIZE;
		}

		@Override
		public int getIconHeight() {
			return SIZE;
		}
	}
}
