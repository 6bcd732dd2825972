package feature.volatilitylab.ivaverage;

/**
 * How the call and put volatility of a strike are combined into the strike's volatility.
 */
public enum AveragingMode {
	/** The mean of both sides; a side without a value leaves the other one. */
	MEAN
}
