package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The Accept item of the sell button's menu: it accepts the order as a sell without sending it. */
class SellAcceptAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellAcceptAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.acceptOrder('2', e);
	}
}
