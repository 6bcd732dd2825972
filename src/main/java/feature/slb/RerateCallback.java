package feature.slb;

import jattrib.attribs.slb.SLBOrderTypeEnum;
import talrenex.ExecDetail;
import trader.order.OrderStatus;

/**
 * Runs once the user confirms the return/rerate answer: the request counts as answered, the status
 * shows what was sent, and the manager's observers are told.
 */
class RerateCallback implements Runnable {

	final SlbRerateMgr owner;
	final OrderStatus status;
	final ExecDetail tradeRef;
	final char qty;
	final SLBOrderTypeEnum orderType;

	RerateCallback(SlbRerateMgr owner, OrderStatus status, ExecDetail tradeRef, char qty, SLBOrderTypeEnum orderType) {
		this.owner = owner;
		this.status = status;
		this.tradeRef = tradeRef;
		this.qty = qty;
		this.orderType = orderType;
	}

	@Override
	public void run() {
		tradeRef.markAnswered();
		if (status != null) {
			status.setStatus(orderType + " " + qty);
		}
		owner.refresh();
	}
}
