package zentalix;

/**
 * What a dynamic scenario fixes for one option: its volatility and its price, each optional.
 */
public class DynPscanParams {

	private final Double volatility;
	private final Double optionPrice;

	/** @param volatility the volatility, null to let the server take its own; likewise optionPrice */
	public DynPscanParams(Double volatility, Double optionPrice) {
		this.volatility = volatility;
		this.optionPrice = optionPrice;
	}

	public boolean hasVolatility() {
		return volatility != null && !volatility.isNaN();
	}

	public double getVolatility() {
		return volatility.doubleValue();
	}

	public boolean hasOptionPrice() {
		return optionPrice != null && !optionPrice.isNaN();
	}

	public double getOptionPrice() {
		return optionPrice.doubleValue();
	}
}
