package portfolio;

import jalrotor.def.AccountSpec;

import trader.order.proc.OrderAction;

/**
 * Order action that cancels for one account spec, then confirms through the owner's dialog.
 */
class OrderCancelHandler implements OrderAction {
	
	final PortfolioManager owner;
	final AccountSpec accountSpec;
	
	OrderCancelHandler(PortfolioManager owner, AccountSpec accountSpec) {
		this.owner = owner;
		this.accountSpec = accountSpec;
	}

	@Override public void proceed() { PortfolioManager.cancelOrder(owner, accountSpec); }

	@Override public void complete() { PortfolioManager.getConfirmDialog(owner).confirm(); }

}
