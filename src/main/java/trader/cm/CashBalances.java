package trader.cm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jalrotor.CurrencyBalance;

/**
 * The cash balances of an account, one for each currency.
 */
public class CashBalances {
	private final List<CurrencyBalance> balances = new ArrayList<CurrencyBalance>();

	/** Adds the cash of one currency. */
	public synchronized void add(CurrencyBalance balance) {
		balances.add(balance);
	}

	/** The balances, in the order they came. */
	public synchronized Iterator<CurrencyBalance> entries() {
		return new ArrayList<CurrencyBalance>(balances).iterator();
	}
}
