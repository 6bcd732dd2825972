package jattrib.attribs.scale;

import jattrib.Attribute;

import jmarketrules.MarketRules;

/**
 * The price step between the components of a scale order.
 */
public class ScaleIncrement extends Attribute<Double> {

	public static final ScaleIncrement INSTANCE = new ScaleIncrement();

	/** The price as the market's rules show it; empty while it is not set. */
	@Override
	public String format(MarketRules rules, Object order) {
		Double value = get();
		if (value == null || value.doubleValue() == Double.MAX_VALUE) {
			return "";
		}
		return (rules == null ? MarketRules.DEFAULT : rules).formatPrice(value.doubleValue());
	}
}
