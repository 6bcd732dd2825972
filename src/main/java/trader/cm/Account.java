package trader.cm;

import jclient.AppContext;

/**
 * An account's cash by currency: the balance in each currency, its rate into the base currency,
 * and its worth in the base currency. Double.MAX_VALUE marks a value the server has not sent.
 */
public abstract class Account {

	public abstract String getBaseCurrency();

	public abstract double getNetLiquidation();

	private static AccountService service() {
		return AppContext.getInstance().accountService();
	}

	/** The cash the account holds in the currency. */
	public double getBalance(String currency) {
		String account = service().masterAccount();
		return account == null ? Double.MAX_VALUE : service().cashOf(account, currency);
	}

	/** What one unit of the currency is worth in the base currency. */
	public double getExchangeRate(String currency) {
		double rate = service().convert(1, currency);
		return Double.isNaN(rate) ? Double.MAX_VALUE : rate;
	}

	/** The cash in the currency, in the base currency. */
	public double getBaseValue(String currency) {
		double balance = getBalance(currency);
		double rate = getExchangeRate(currency);
		return balance == Double.MAX_VALUE || rate == Double.MAX_VALUE ? Double.MAX_VALUE : balance * rate;
	}

	/** Whether the account holds cash in more than one currency. */
	public boolean isMultiCurrency() {
		return service().cashCurrencies().size() > 1;
	}
}
