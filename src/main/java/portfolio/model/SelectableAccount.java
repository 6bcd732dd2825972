/*
 * Wraps an account spec as an account choice whose selected state is worked out from the chooser's
 * settings on every call: it is selected when either isEnabled or isAllowed holds.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import jclient.AccountChoice;

class SelectableAccount implements AccountChoice {
	final AccountSpec accountSpec;
	final AccountChooser owner;

	SelectableAccount(AccountChooser owner, AccountSpec accountSpec) {
		this.owner = owner;
		this.accountSpec = accountSpec;
	}

	@Override
	public boolean isSelected() {
		return InvestmentModel.isEnabled( owner.settings) || InvestmentModel.isAllowed( owner.settings);
	}

	@Override
	public AccountSpec getAccountSpec() {
		return accountSpec;
	}
}
