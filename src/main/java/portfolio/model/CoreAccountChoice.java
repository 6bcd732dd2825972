/*
 * Presents the configured account as an account choice that is never selected, with a spec built
 * from the config's account id and "Core".
 */
package portfolio.model;

import feature.configure.AccountConfig;

import jalrotor.def.AccountSpec;

import jclient.AccountChoice;

class CoreAccountChoice implements AccountChoice {
	final AccountConfig config;
	final PositionsTransferWizard owner;

	CoreAccountChoice(PositionsTransferWizard owner, AccountConfig config) {
		this.owner = owner;
		this.config = config;
	}

	@Override
	public boolean isSelected() {
		return false;
	}

	@Override
	public AccountSpec getAccountSpec() {
		// A new AccountSpec is created on every call.
		return new AccountSpec( config.getAccountId(), "Core");
	}
}
