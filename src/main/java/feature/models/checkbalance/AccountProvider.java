/*
 * Request object sent with the global-position query. It reports itself cancelled once the
 * checker's listener is inactive, and it names the session's current account paired with the
 * checker's name.
 */
package feature.models.checkbalance;

import jalrotor.def.AccountSpec;

import jclient.AccountRequest;

class AccountProvider implements AccountRequest {
	final BalanceChecker owner;

	AccountProvider( BalanceChecker owner) {
		this.owner = owner;
	}

	@Override
	public boolean isCancelled() {
		return !BalanceChecker.getListener( owner).isActive();
	}

	@Override
	public AccountSpec getAccountSpec() {
		return new AccountSpec( 
				BalanceModel.app().session().getAccount(), 
				BalanceChecker.getName( owner) );
	}
}
