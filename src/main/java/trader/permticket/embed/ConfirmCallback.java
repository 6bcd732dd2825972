package trader.permticket.embed;

import jclient.Order;

/** The answer of the order confirmation: a confirmed order is submitted, a cancelled one stays on the ticket. */
class ConfirmCallback implements feature.group.ConfirmCallback {
	private final OrderTicketPanel panel;
	private final Order order;

	ConfirmCallback(OrderTicketPanel panel, Order order) {
		this.panel = panel;
		this.order = order;
	}

	@Override
	public void onOK() {
		panel.submitOrder(order);
	}

	@Override
	public void onCancel() {
		panel.refreshEnabledState();
	}
}
