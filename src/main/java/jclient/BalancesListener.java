package jclient;

/**
 * Receives the account balances of one workspace; null means the request failed.
 */
public interface BalancesListener {
	void execute(AccountBalances balances);
}
