package trader.permticket.header;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import jutils.UiColors;

/**
 * The border of the bid/ask cell: a line around it while the mouse is over it.
 */
class BidAskBorder extends AbstractBorder {

	private final InteractiveBidAskGroupColumn column;

	BidAskBorder(InteractiveBidAskGroupColumn column) {
		this.column = column;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		if (column.isHoverOverlineShown()) {
			g.setColor(UiColors.SEPARATOR);
			g.drawRect(x, y, width - 1, height - 1);
		}
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(1, 1, 1, 1);
		return insets;
	}
}
