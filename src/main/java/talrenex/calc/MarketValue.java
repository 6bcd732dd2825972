package talrenex.calc;

import feature.evrule.Valuation;

/**
 * A price worked out from an average cost: the cost per unit, or the value that the valuation of
 * the contract gave.
 */
public class MarketValue extends CalcResult {

	/** No value could be worked out. */
	public static final MarketValue EMPTY = new MarketValue(Double.MAX_VALUE);

	public MarketValue(double value) {
		super(value);
	}

	/** The value of a resolved valuation. */
	public MarketValue(Valuation valuation) {
		super(valuation.getValue());
	}

	@Override
	public boolean isDerived() {
		return true;
	}
}
