package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The Accept item of the buy button's menu: it accepts the order as a buy without sending it. */
class BuyAcceptAction extends ChainAction {
	private final OrderTicketPanel panel;

	BuyAcceptAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.acceptOrder('1', e);
	}
}
