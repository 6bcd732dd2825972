package belvalio;

import java.util.HashMap;
import java.util.Map;

import jclient.Order;

/**
 * The algo that orders sent to an exchange take, by exchange.
 */
public class AlgoExchangeSettings {
	private final Map<String, Object> algos = new HashMap<String, Object>();

	/** Sets the algo that orders sent to the exchange take; null drops it. */
	public void setAlgo(String exchange, Object algo) {
		if (algo == null) algos.remove(exchange);
		else algos.put(exchange, algo);
	}

	/** Gives the order the algo of the exchange, when the exchange has one. */
	public void applyTo(Order order, String exchange) {
		Object algo = algos.get(exchange);
		if (algo != null) order.setAlgo(algo);
	}
}
