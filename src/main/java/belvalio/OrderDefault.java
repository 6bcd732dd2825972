package belvalio;

import jxmlable.DontObfuscate;

/**
 * The defaults that a new order takes.
 */
public class OrderDefault implements DontObfuscate {

	private PriceDefaults m_priceDefaults = new PriceDefaults();

	public PriceDefaults getPriceDefaults() {
		return m_priceDefaults;
	}
}
