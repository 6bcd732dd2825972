package jclient;

import feature.selector.menu.ConfirmationListener;

/**
 * Passes the order update back to the order manager when the dialog is cancelled.
 */
class CancelHandler implements ConfirmationListener {
	final OrderUpdate updatedOrder;

	CancelHandler(OrderUpdate uo) {
		updatedOrder = uo;
	}

	/**
	 * Confirming takes no action; only cancelling forwards the stored update.
	 */
	@Override
	public void onOK() {
	}

	@Override
	public void onCancel() {
		// The update is re-applied with the final flag false.
		OrderManager.applyUpdate(updatedOrder.owner, updatedOrder.order, updatedOrder.contract,
				updatedOrder.source, updatedOrder.target, false);
	}
}
