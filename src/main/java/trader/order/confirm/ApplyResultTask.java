/*
 * Runnable that feeds the submitter model's stored result back into the model through update, and
 * does nothing while the model is not ready or has no result.
 */
package trader.order.confirm;

class ApplyResultTask implements Runnable { 
	final OrderSubmitter owner;

	ApplyResultTask(OrderSubmitter owner)
	{ this.owner = owner; }

	@Override
	public void run()
	{
		if (!OrderSubmitter.getModel(this.owner).isReady()) {
			return;
		}
		if (OrderSubmitter.getModel(this.owner).getResult() == null) {
			return;
		}
		OrderSubmitter.getModel(this.owner).update(OrderSubmitter.getModel(owner).getResult());
	}
}
