package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The Accept item of the sell long button's menu: it accepts the order as a sell long without sending it. */
class SellLongAcceptAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellLongAcceptAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.acceptOrder('L', e);
	}
}
