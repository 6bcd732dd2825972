package trader.option.combo;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

import trader.common.ColorScheme;

/**
 * Icons of the leg column.
 */
final class LegIcons {
	/** An empty icon as large as the remove icon, so that the leg labels line up. */
	static final Icon BLANK = new Icon() {
		public void paintIcon(Component c, Graphics g, int x, int y) {
		}

		public int getIconWidth() {
			return ColorScheme.REMOVE.getIcon().getIconWidth();
		}

		public int getIconHeight() {
			return ColorScheme.REMOVE.getIcon().getIconHeight();
		}
	};

	private LegIcons() {
	}
}
