package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The main button of the interactive ticket: it sends the order on the side picked on the side buttons. */
class MainButtonAction extends ChainAction {
	private final OrderTicketPanel panel;

	MainButtonAction(OrderTicketPanel panel, String caption) {
		super(caption);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		char side = panel.getSide();
		if (side != '0')
			OrderTicketPanel.callTransmit(panel, side);
	}
}
