package ia.pnlcurves;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The outcome of a price scan: the input, and the price set made or the reason there is none.
 */
class PriceScanOutcome {

	private final PriceScanInput input;
	private final TheoreticalPriceSet priceSet;
	private final String error;

	PriceScanOutcome(PriceScanInput input, TheoreticalPriceSet priceSet, String error) {
		this.input = input;
		this.priceSet = priceSet;
		this.error = error;
	}

	PriceScanInput getInput() {
		return input;
	}

	/** The price set, or null. */
	TheoreticalPriceSet getPriceSet() {
		return priceSet;
	}

	/** Why there is no price set, or null. */
	String getError() {
		return error;
	}
}
