/*
 * Order step bound to one account: proceed submits that account's order through the owning dialog,
 * and complete confirms the dialog's confirm dialog.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import trader.order.proc.OrderAction;

class OrderSubmitHandler implements OrderAction {

	final InvestmentOrdersDialog owner;
	final AccountSpec accountSpec;
	
	OrderSubmitHandler(InvestmentOrdersDialog owner, AccountSpec accountSpec) {
		this.owner = owner;
		this.accountSpec = accountSpec;
	}

	@Override public void proceed() { InvestmentOrdersDialog.submitOrder(owner, accountSpec); }

	@Override public void complete() { InvestmentOrdersDialog.getConfirmDialog(owner).confirm(); }

}
