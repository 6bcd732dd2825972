/*
 * Runnable queued by BalancesCallback; when it runs, it feeds the received balances into the
 * owning BalanceChecker.
 */
package feature.models.checkbalance;

import jclient.AccountBalances;

class BalancesUpdate implements Runnable {
	final BalancesCallback callback;
	final AccountBalances balances;

	BalancesUpdate(BalancesCallback callback, AccountBalances balances) {
		this.callback = callback;
		this.balances = balances;
	}

	@Override
	public void run() {
		BalanceChecker.applyBalances(callback.owner, balances);
	}
}
