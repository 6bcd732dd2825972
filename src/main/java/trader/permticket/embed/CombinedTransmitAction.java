package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** Sends the order on the side picked on the ticket; with no side picked it shows the hint. */
class CombinedTransmitAction extends ChainAction {
	private final OrderTicketPanel panel;

	CombinedTransmitAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		char side = panel.getSide();
		if (side != '0')
			panel.transmitOrder(side);
	}
}
