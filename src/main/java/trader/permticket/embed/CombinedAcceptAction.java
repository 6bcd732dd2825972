package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** Accepts the order on the side picked on the ticket; with no side picked it shows the hint. */
class CombinedAcceptAction extends ChainAction {
	private final OrderTicketPanel panel;

	CombinedAcceptAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		char side = panel.getSide();
		if (side != '0')
			panel.acceptOrder(side, e);
	}
}
