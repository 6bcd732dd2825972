package trader.permticket.embed;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/** The Transmit item of the sell button's menu: it sends the order as a sell. */
class SellTransmitAction extends ChainAction {
	private final OrderTicketPanel panel;

	SellTransmitAction(OrderTicketPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.transmitOrder('2');
	}
}
