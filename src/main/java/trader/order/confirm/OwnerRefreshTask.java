/*
 * Runnable that calls the confirm panel's static refresh for its owner panel.
 */
package trader.order.confirm;

class OwnerRefreshTask implements Runnable {
	final OrderConfirmPanel owner;

	OwnerRefreshTask(OrderConfirmPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() { 
		OrderConfirmPanel.refresh(this.owner);
	}
}
