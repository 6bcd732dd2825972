package jclient;

import jalrotor.def.AccountSpec;

/**
 * The value of a currency in the user's accounts: for a currency, the cash each account holds in
 * it, from the accounts' values that the server sent.
 */
public class CurrencyService {

	/** Answers at once with the cash of each account in the currency. */
	public void lookup(String currency, CurrencyInfoCallback callback) {
		CurrencyInfo info = new CurrencyInfo();
		AppContext app = AppContext.getInstance();
		for (String account : app.getAccountStore().getAllAccounts()) {
			double cash = app.accountService().cashOf(account, currency);
			if (cash != Double.MAX_VALUE) {
				info.put(new AccountSpec(account), cash);
			}
		}
		callback.execute(info);
	}
}
