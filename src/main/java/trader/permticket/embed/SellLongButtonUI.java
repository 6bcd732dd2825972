package trader.permticket.embed;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The look of the sell long button: it keeps the colour that the ticket gives it, pressed or not,
 * and marks the long side with a bar along its bottom edge.
 */
class SellLongButtonUI extends BasicButtonUI {
	SellLongButtonUI(OrderTicketPanel panel) {
	}

	@Override
	public void update(Graphics g, JComponent c) {
		g.setColor(c.getBackground());
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		paint(g, c);
		g.setColor(c.getForeground());
		g.fillRect(2, c.getHeight() - 3, c.getWidth() - 4, 2);
	}

	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		g.setColor(b.getBackground());
		g.fillRect(0, 0, b.getWidth(), b.getHeight());
	}
}
