package belvalio;

import jxmlable.DontObfuscate;

import jclient.PriceType;

/**
 * A default price: the price it starts from, and the offset from it in an amount of a unit.
 */
public class PriceTypeQuantityUnit implements DontObfuscate {

	private PriceType m_priceType;

	private double m_quantity;

	private String m_unit;

	public PriceTypeQuantityUnit(PriceType priceType, double quantity, String unit) {
		m_priceType = priceType;
		m_quantity = quantity;
		m_unit = unit;
	}

	public PriceType getPriceType() {
		return m_priceType;
	}

	@Override
	public String toString() {
		return m_priceType + " " + m_quantity + " " + m_unit;
	}
}
