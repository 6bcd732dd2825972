package feature.models.checkbalance;

import app.AccountPosition;

/**
 * One workspace whose accounts are out of balance: the account found, the workspace total, the
 * transfer it deviates on, the account's balance and the size it actually holds.
 */
public class ModelImbalance {
	final String name;
	final String account;
	final double total;
	final AccountPosition position;
	final double balance;
	final int actual;

	ModelImbalance( String name, String account, double total, AccountPosition position,
			double balance, int actual) {
		this.name = name;
		this.account = account;
		this.total = total;
		this.position = position;
		this.balance = balance;
		this.actual = actual;
	}

	@Override
	public String toString() {
		String symbol = position == null || position.getArticle() == null
				? "" : position.getArticle().getSymbol();
		return String.format( "%s: account %s (balance %.2f of %.2f) holds %d %s",
				name, account, balance, total, actual, symbol);
	}
}
