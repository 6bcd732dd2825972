package jclient.record;

import java.util.Map;
import java.util.TreeMap;

/**
 * The implied volatility of a contract's options per expiry (yyyyMMdd), as its market data brings
 * them.
 */
public class ExpiryVolatilities {

	private final Map<String, Double> m_values = new TreeMap<String, Double>();

	public synchronized Map<String, Double> getValues() {
		return new TreeMap<String, Double>(m_values);
	}

	public synchronized void put(String expiry, double volatility) {
		m_values.put(expiry, volatility);
	}
}
