package feature.probabilitylab.model;

import feature.probabilitylab.positions.PositionFormat;

/**
 * The state of the probability lab that its charts and tests read: the strategies found for the
 * chosen expiry, and the expiries the underlying offers.
 */
public class ProbabilityModel {

	/** The format the lab's charts show positions in unless chosen otherwise. */
	public static final PositionFormat DEFAULT_FORMAT = PositionFormat.DEFAULT;

	private volatile StrategyInfo strategyInfo;
	private volatile ExpiryChain expiryChain;

	/** The strategies found for the chosen expiry; null before the lab found any. */
	public StrategyInfo getStrategyInfo() {
		return strategyInfo;
	}

	/** The expiries of the underlying; null before they are known. */
	public ExpiryChain getExpiryChain() {
		return expiryChain;
	}
}
