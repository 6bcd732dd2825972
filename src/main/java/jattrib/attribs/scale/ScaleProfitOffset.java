package jattrib.attribs.scale;

import jattrib.Attribute;

import jmarketrules.MarketRules;

/**
 * How far from the fill price a scale order's profit-taking order is placed.
 */
public class ScaleProfitOffset extends Attribute<Double> {

	public static final ScaleProfitOffset INSTANCE = new ScaleProfitOffset();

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
