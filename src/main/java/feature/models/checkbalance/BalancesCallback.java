/*
 * Receives account balances and defers their processing through the application's runLater via
 * BalancesUpdate, instead of handling them inside the listener call.
 */
package feature.models.checkbalance;

import jclient.AccountBalances;
import jclient.BalancesListener;

class BalancesCallback implements BalancesListener {
	final BalanceChecker owner;

	BalancesCallback( BalanceChecker owner) {
		this.owner = owner;
	}

	@Override
	public void execute( final AccountBalances balances) {
		BalanceModel.app().runLater( new BalancesUpdate(this, balances) );
	}
}
