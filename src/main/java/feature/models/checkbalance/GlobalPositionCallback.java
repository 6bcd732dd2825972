/*
 * Receives the global position for a balance check. Null reports an error; otherwise the position
 * is logged and stored on the checker before account checks begin.
 */
package feature.models.checkbalance;

import jalrotor.models.ResultCallback;

import jutils.ChartUtils;

import portfolio.model.AccountModel;

class GlobalPositionCallback implements ResultCallback<AccountModel> {
	final BalanceChecker owner;

	GlobalPositionCallback(BalanceChecker owner) {
		this.owner = owner;
	}

	@Override
	public void execute( AccountModel p) {
		if ( p == null) {
			BalanceChecker.getListener( owner).onError();
			return;
		}
		ChartUtils.log( String.format(
				"Get GlobalPosition for %s %s %s",
				p.getAccount(), p.getTransfers().size(), p.getModelName() ) );
		// Storing must come before continueCheck, because verifyAccount and the group search both
		// read the global position.
		BalanceChecker.setGlobalPosition( owner, p);
		BalanceChecker.continueCheck( owner);
	}
}
