package jclient.record;

import java.util.Map;
import java.util.TreeMap;

/**
 * The implied volatility of the options of a contract per expiry, in the order of the expiries.
 */
public class ExpiryIvMap {

	private final Map<String, Double> values = new TreeMap<String, Double>();

	public synchronized void put(String expiry, double impliedVolatility) {
		values.put(expiry, Double.valueOf(impliedVolatility));
	}

	/** The volatility of the expiry, or Double.MAX_VALUE when none came. */
	public synchronized double get(String expiry) {
		Double value = values.get(expiry);
		return value != null ? value.doubleValue() : Double.MAX_VALUE;
	}

	@Override
	public synchronized String toString() {
		return values.toString();
	}
}
