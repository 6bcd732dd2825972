package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.AccountPosition;
import jclient.AppContext;
import jclient.Article;
import jclient.ClientException;

/**
 * Converts amounts between currencies by the rates known to the client: the value of one unit
 * of each currency in US dollars. The dollar's own rate is kept; another's is the mark of its pair
 * with the dollar (EUR.USD, or USD.JPY turned), once market data brings it.
 */
public final class CurrencyConverter {

	private static final CurrencyConverter INSTANCE = new CurrencyConverter();

	private final Map<String, Double> usdValues = new ConcurrentHashMap<String, Double>();

	private CurrencyConverter() {
		usdValues.put("USD", Double.valueOf(1));
	}

	public static CurrencyConverter getInstance() {
		return INSTANCE;
	}

	/** The amount in the target currency; fails when a rate of either currency is not known. */
	public double convert(String from, double amount, String to) throws ClientException {
		if (from.equalsIgnoreCase(to)) {
			return amount;
		}
		Double fromValue = usdValue(from.toUpperCase());
		Double toValue = usdValue(to.toUpperCase());
		if (fromValue == null || toValue == null) {
			throw new ClientException("No exchange rate from " + from + " to " + to);
		}
		return amount * fromValue.doubleValue() / toValue.doubleValue();
	}

	/** The value of one unit of the currency in dollars; null when no rate of it is known. */
	private Double usdValue(String currency) {
		Double value = usdValues.get(currency);
		if (value == null) {
			double mark = mark(currency + ".USD");
			double turned = mark("USD." + currency);
			value = AccountPosition.isSet(mark) ? Double.valueOf(mark) : AccountPosition.isSet(turned) && turned != 0 ? Double.valueOf(1 / turned) : null;
		}
		return value;
	}

	/** The mark price of the pair as market data gives it; unset while the pair or its price is not known. */
	private static double mark(String pair) {
		Article article = AppContext.getInstance().getArticles().findBySymbol(pair);
		return article == null ? Double.MAX_VALUE : article.getMarketRecord().getMark();
	}
}
