package trader.permticket.embed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The click on a sell button of the one-sided ticket: it sends the order as a sell. */
class SellButtonListener implements ActionListener {
	private final OrderTicketPanel panel;

	SellButtonListener(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.transmitOrder('2');
	}
}
