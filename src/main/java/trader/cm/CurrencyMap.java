package trader.cm;

import java.util.HashMap;

import jalrotor.AccountSummary;

/**
 * The account summaries of a portfolio, by currency.
 */
public class CurrencyMap extends HashMap<String, AccountSummary> {

	private static final long serialVersionUID = 1L;
}
