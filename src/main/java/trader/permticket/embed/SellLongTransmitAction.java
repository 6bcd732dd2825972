package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The Transmit item of the sell long button's menu: it sends the order as a sell long. */
class SellLongTransmitAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellLongTransmitAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.transmitOrder('L');
	}
}
