package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The buy side button of the interactive ticket: it picks the buy side. */
class BuySideButtonAction extends ChainAction {
	private final OrderTicketPanel panel;

	BuySideButtonAction(OrderTicketPanel panel, String caption) {
		super(caption);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onToggleBuy();
	}
}
