package trader.permticket.embed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on a side button sends the order on the side that the click picked. */
class SideButtonMouseListener extends MouseAdapter {
	private final OrderTicketPanel panel;

	SideButtonMouseListener(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() != 2 || !e.getComponent().isEnabled())
			return;
		char side = panel.getSide();
		if (side != '0')
			OrderTicketPanel.callTransmit(panel, side);
	}
}
