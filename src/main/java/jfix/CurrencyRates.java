package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jutils.ChartUtils;

/**
 * The rates that convert an amount of a currency to the base currency (USD). A currency without a
 * known rate is taken at par, with a warning.
 */
public final class CurrencyRates {

	private static final String BASE = "USD";
	private static final CurrencyRates INSTANCE = new CurrencyRates();

	private final Map<String, Double> m_rates = new ConcurrentHashMap<String, Double>();

	private CurrencyRates() {
		m_rates.put(BASE, Double.valueOf(1.0));
	}

	public static CurrencyRates getInstance() {
		return INSTANCE;
	}

	public double getConversionRate(String currency) {
		Double rate = currency == null ? null : m_rates.get(currency.toUpperCase());
		if (rate == null) {
			ChartUtils.logWarning("No conversion rate of " + currency + " to " + BASE + ", taken at par");
			return 1.0;
		}
		return rate.doubleValue();
	}
}
