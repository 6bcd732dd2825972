package belvalio;

import jxmlable.DontObfuscate;

import jclient.PriceType;

import trader.order.Unit;

/**
 * A default price: the price it starts from, and the offset from it in an amount of a unit.
 */
public class PriceTypeQuantityUnit implements DontObfuscate {

	private PriceType m_priceType;

	private double m_quantity;

	private Unit m_unit;

	public PriceTypeQuantityUnit(PriceType priceType, double quantity, Unit unit) {
		m_priceType = priceType;
		m_quantity = quantity;
		m_unit = unit;
	}

	public PriceType getPriceType() {
		return m_priceType;
	}

	/** The offset from the starting price, in units. */
	public double getQuantity() {
		return m_quantity;
	}

	/** The unit of the offset: a percentage of the starting price, or ticks. */
	public Unit getUnit() {
		return m_unit;
	}

	@Override
	public String toString() {
		return m_priceType + " " + m_quantity + " " + m_unit;
	}
}
