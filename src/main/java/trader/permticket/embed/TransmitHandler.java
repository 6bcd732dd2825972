package trader.permticket.embed;

import javax.swing.SwingUtilities;

import jclient.Order;

import trader.order.OrderHandler;

/** Takes the order that the ticket sent: the ticket shows its new status. */
class TransmitHandler implements OrderHandler, Runnable {
	private final OrderTicketPanel panel;

	TransmitHandler(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void handle(Order order) {
		SwingUtilities.invokeLater(this);
	}

	@Override
	public void run() {
		panel.getModel().fireEvent(TicketEventType.ORDER_STATUS);
	}
}
