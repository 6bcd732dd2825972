package feature.models.checkbalance;

import app.AccountPosition;

/**
 * Follows the check of one workspace: the checker asks it whether to go on, and reports
 * imbalances, failure and the end to it.
 */
interface BalanceCheckListener {
	boolean isActive();

	void onError();

	void onComplete();

	void onImbalance( String name, String account, double total, AccountPosition position,
			double balance, int actual);
}
