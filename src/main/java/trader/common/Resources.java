package trader.common;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * Shared resources of the trader windows: tab kinds and the settings (gear) icon, drawn for
 * light and dark themes.
 */
public final class Resources {

	public static final TabType VOLATILITY_LAB_TAB = new TabType("volatilityLab");

	public static final Icon GEAR_ICON = new GearIcon(Color.DARK_GRAY);

	public static final Icon GEAR_DARK_ICON = new GearIcon(Color.LIGHT_GRAY);

	private Resources() {
	}

	/** A 16 by 16 gear: a ring with eight teeth. */
	private static final class GearIcon implements Icon {
		private final Color color;

		GearIcon(Color color) {
			this.color = color;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(color);
			g2.translate(x + 8, y + 8);
			g2.setStroke(new BasicStroke(2.5f));
			for (int i = 0; i < 8; i++) {
				g2.drawLine(0, 5, 0, 7);
				g2.rotate(Math.PI / 4);
			}
			g2.setStroke(new BasicStroke(2f));
			g2.drawOval(-4, -4, 8, 8);
			g2.dispose();
		}

		public int getIconWidth() {
			return 16;
		}

		public int getIconHeight() {
			return 16;
		}
	}
}
