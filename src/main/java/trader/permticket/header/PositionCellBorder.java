package trader.permticket.header;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import veldaren.plaf.buttons.ButtonColors;

/**
 * The border of the position cell: a rounded frame around the floating value.
 */
class PositionCellBorder extends AbstractBorder {

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(ButtonColors.INACTIVE);
		g.drawRoundRect(x, y, width - 1, height - 1, 6, 6);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(1, 3, 1, 3);
		return insets;
	}
}
