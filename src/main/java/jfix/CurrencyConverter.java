package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientException;

/**
 * Converts amounts between currencies by the rates known to the client: the value of one unit
 * of each currency in US dollars. Only the dollar's own rate is known until market data brings others.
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
		Double fromValue = usdValues.get(from.toUpperCase());
		Double toValue = usdValues.get(to.toUpperCase());
		if (fromValue == null || toValue == null) {
			throw new ClientException("No exchange rate from " + from + " to " + to);
		}
		return amount * fromValue.doubleValue() / toValue.doubleValue();
	}
}
