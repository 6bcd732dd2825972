package trader.permticket.embed;

import javax.swing.SwingUtilities;

import trader.order.SubmitCallbackListener;

/** Told when the confirmed order has been submitted: the ticket shows its new status. */
class SubmitCallback implements SubmitCallbackListener, Runnable {
	private final OrderTicketPanel panel;

	SubmitCallback(OrderTicketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void done() {
		SwingUtilities.invokeLater(this);
	}

	@Override
	public void run() {
		panel.getModel().fireEvent(TicketEventType.ORDER_STATUS);
	}
}
