package belvalio;

import jxmlable.DontObfuscate;

/**
 * The default prices of an order: limit, secondary limit and stop, and whether a default price
 * is held under the price ceiling.
 */
public class PriceDefaults implements DontObfuscate {

	private PriceTypeQuantityUnit m_limitDefault;

	private PriceTypeQuantityUnit m_secondaryLimitDefault;

	private PriceTypeQuantityUnit m_stopDefault;

	private boolean m_applyCeiling;

	public PriceTypeQuantityUnit getLimitDefault() {
		return m_limitDefault;
	}


	public PriceTypeQuantityUnit getSecondaryLimitDefault() {
		return m_secondaryLimitDefault;
	}


	public PriceTypeQuantityUnit getStopDefault() {
		return m_stopDefault;
	}


	public boolean isApplyCeiling() {
		return m_applyCeiling;
	}

}
