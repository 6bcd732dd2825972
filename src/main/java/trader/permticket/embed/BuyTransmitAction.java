package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The Transmit item of the buy button's menu: it sends the order as a buy. */
class BuyTransmitAction extends ChainAction {
	private final OrderTicketPanel panel;

	BuyTransmitAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.transmitOrder('1');
	}
}
