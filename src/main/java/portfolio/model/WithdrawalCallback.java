/*
 * Takes an account model and sends one transfer request per eligible sub-account line through the
 * TransferGateway. Each request is sized as the withdrawal page's fraction times the line amount.
 */
package portfolio.model;

import jalrotor.CashLine;
import jalrotor.models.Callback;

import jfix.TransferRequest;

import jutils.ChartUtils;

class WithdrawalCallback implements Callback<AccountModel> {
	final int type;
	final CashWithdrawalWizard owner;
	
	WithdrawalCallback(CashWithdrawalWizard gui, int type) {
		this.owner = gui;
		this.type = type;
	}

	@Override
	public void execute(AccountModel object) {
		double withdrawPercentage = WithdrawPercentagePage.getPercentage( owner.withdrawStep);

		for (CashLine child : object.getSubAccounts()) {
			if (null == child)
				continue;

			double withdrawalAmount = withdrawPercentage * child.getAmount();
			// Amounts below 0.01 are skipped, and so is NaN, because the negated comparison is
			// true for NaN; for example, 0.1 of 0.05 gives 0.005 and is skipped.
			if (!(withdrawalAmount >= 0.01))
				continue;

			// Lines whose currency is "BASE" are never sent.
			if (!"BASE".equals(child.getCurrency())) {
				TransferRequest request = 
					new TransferRequest(
							object.getAccount().getAccountId(), 
							"Core",
							object.getAccount().getModelName(), 
							child.getCurrency(), 
							withdrawalAmount,
							type
							);
				ChartUtils.trace( "Withdraw " + request);
				
				TransferGateway.getInstance().send( request);
			}
		}
		
	}
	
}
