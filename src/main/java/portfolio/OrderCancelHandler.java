/*
 * Order step bound to one account: proceed cancels that account's order through the owning dialog,
 * and complete confirms the dialog's confirm dialog.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import trader.order.proc.OrderAction;

class OrderCancelHandler implements OrderAction {
	
	final InvestmentOrdersDialog owner;
	final AccountSpec accountSpec;
	
	OrderCancelHandler(InvestmentOrdersDialog owner, AccountSpec accountSpec) {
		this.owner = owner;
		this.accountSpec = accountSpec;
	}

	@Override public void proceed() { InvestmentOrdersDialog.cancelOrder(owner, accountSpec); }

	@Override public void complete() { InvestmentOrdersDialog.getConfirmDialog(owner).confirm(); }

}
