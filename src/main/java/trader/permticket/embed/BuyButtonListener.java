package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The click on the buy button of the one-sided ticket: it sends the order as a buy. */
class BuyButtonListener implements ActionListener {
	private final OrderTicketPanel panel;

	BuyButtonListener(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.transmitOrder('1');
	}
}
