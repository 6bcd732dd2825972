package jclient;

import jcomb.ComboLegs;

/**
 * The values of a combination that an order row takes: its symbol and its legs.
 */
public class ComboValues {
	private final String symbol;
	private final ComboLegs legs;

	public ComboValues(String symbol, ComboLegs legs) {
		this.symbol = symbol;
		this.legs = legs;
	}

	public String getSymbol() {
		return symbol;
	}

	public ComboLegs getLegs() {
		return legs;
	}
}
