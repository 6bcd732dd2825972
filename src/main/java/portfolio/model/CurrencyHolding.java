/*
 * Holds a cash amount in one currency for at most one account. Only setAmountIn, called with a
 * position in this currency, sets both the amount and the account. Queries give the amount on a
 * currency or account match, and 0.0 or Double.MAX_VALUE otherwise.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.Set;

import jclient.CashPosition;

class CurrencyHolding extends AccountValueSource {
	protected double amount;
	private AccountSpec accountSpec;
	protected final String currency;
	
	public CurrencyHolding(String currency) {
		this.currency = currency;
	}
	
	@Override
	public double getAmount() {
		return amount;
	}

	@Override
	public Set<AccountSpec> getAccountSpecs() {
		// Before any setAmountIn, this set holds a single null.
		return Collections.singleton(accountSpec);
	}
	
	@Override
	public double getAmountFor(AccountSpec acc) {
		return accountSpec != null && accountSpec.equals( acc) ? amount : 0.0;
	}

	@Override
	public double getWeight(CashPosition tenor) {
		double f = getAmountIn(tenor);
		// MAX_VALUE marks a currency mismatch and is passed through undivided; otherwise an amount
		// of 250 over a total of 1000 gives 0.25.
		return f == Double.MAX_VALUE ? Double.MAX_VALUE : f / getPortfolio().getTotalValue();
	}

	@Override
	public double getAmountIn(CashPosition tenor) {
		return tenor.getCurrency().equals(currency) ? amount : Double.MAX_VALUE;
	}

	@Override
	public void updateAmount(CashPosition tenor, double amount) {
	}

	@Override
	public void setAmountIn(CashPosition tenor, double amount) {
		if (!tenor.getCurrency().equals( currency))
			return;
		this.accountSpec = tenor.getAccountSpec();
		this.amount = amount;
	}

	@Override
	public boolean hasPosition() {
		// True only once an account is set and the amount is positive.
		return accountSpec != null && amount > 0.0;
	}

	@Override
	public boolean isMatch(CashPosition tenor, int type) {
		return type == 94 && tenor.getCurrency().equals( currency);
	}

	@Override
	public boolean matchesCurrency(CashPosition f) {
		return f.getCurrency().equals( currency);
	}

}
