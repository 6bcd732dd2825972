package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** Confirms the order on the side picked on the ticket; with no side picked it shows the hint. */
class CombinedSubmitAction extends ChainAction {
	private final OrderTicketPanel panel;

	CombinedSubmitAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		char side = panel.getSide();
		if (side != '0')
			panel.confirmOrder(side);
	}
}
