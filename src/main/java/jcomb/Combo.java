package jcomb;

import jclient.ComboValues;

/**
 * A combination that the user put together: its symbol and its legs.
 */
public class Combo {
	private final String symbol;
	private final ComboLegs legs = new ComboLegs();

	public Combo(String symbol) {
		this.symbol = symbol;
	}

	public ComboLegs getLegs() {
		return legs;
	}

	/** The values that an order row of the combination takes. */
	public ComboValues getValues() {
		return new ComboValues(symbol, legs);
	}
}
