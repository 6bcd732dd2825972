package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The sell side button of the interactive ticket: it picks the sell side. */
class SellSideButtonAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellSideButtonAction(OrderTicketPanel panel, String caption) {
		super(caption);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onToggleSell();
	}
}
