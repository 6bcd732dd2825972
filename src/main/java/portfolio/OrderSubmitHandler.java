package portfolio;

import jalrotor.def.AccountSpec;

import trader.order.proc.OrderAction;

/**
 * Order action that submits for one account spec, then confirms through the owner's dialog.
 */
class OrderSubmitHandler implements OrderAction {

	final PortfolioManager owner;
	final AccountSpec accountSpec;
	
	OrderSubmitHandler(PortfolioManager owner, AccountSpec accountSpec) {
		this.owner = owner;
		this.accountSpec = accountSpec;
	}

	@Override public void proceed() { PortfolioManager.submitOrder(owner, accountSpec); }

	@Override public void complete() { PortfolioManager.getConfirmDialog(owner).confirm(); }

}
