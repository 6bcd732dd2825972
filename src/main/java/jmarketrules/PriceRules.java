package jmarketrules;

/**
 * The price rules of a contract: the increments its prices move by, when known.
 */
public class PriceRules {

	private final PriceIncrement increment;

	public PriceRules() {
		this(null);
	}

	public PriceRules(PriceIncrement increment) {
		this.increment = increment;
	}

	/** The increments of the contract's market; null when unknown. */
	public PriceIncrement getIncrement() {
		return increment;
	}
}
