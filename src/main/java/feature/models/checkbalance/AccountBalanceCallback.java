/*
 * Handles one account's positions in a balance check: null reports an error, otherwise the account
 * is verified and the checker continues with its next pending account.
 */
package feature.models.checkbalance;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultCallback;

import jfix.PositionSet;

class AccountBalanceCallback implements ResultCallback<PositionSet> {
	final BalanceChecker owner;
	final AccountSpec account;
	
	AccountBalanceCallback(BalanceChecker owner, AccountSpec spec) {
		this.owner = owner;
		this.account = spec;
	}

	@Override
	public void execute(PositionSet positions) {
		if ( positions == null) {
			BalanceChecker.getListener( owner).onError();
			return;
		}
		// If verification returns false, the check stops here.
		if ( BalanceChecker.verifyAccountOf( owner, positions, account) ) {
			BalanceChecker.continueCheck( owner);
		}
	}
}
