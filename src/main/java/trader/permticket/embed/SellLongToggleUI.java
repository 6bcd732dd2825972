package trader.permticket.embed;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * The look of the sell long toggle: the toggle shows its own active or inactive colour rather
 * than the look and feel's selection colour, and marks the long side with a bar along its bottom
 * edge.
 */
class SellLongToggleUI extends BasicToggleButtonUI {
	SellLongToggleUI(OrderTicketPanel panel) {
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
		// the background already shows the active colour
	}
}
