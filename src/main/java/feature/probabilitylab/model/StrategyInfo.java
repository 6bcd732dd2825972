package feature.probabilitylab.model;

import optionmodel.SmartExpiry;

/** The strategies the lab found for an expiry, and how their values are computed. */
public class StrategyInfo {

	private final SmartExpiry expiry;
	private final StrategyEntry[] strategies;
	private final StrategyCalc calc;

	public StrategyInfo(SmartExpiry expiry, StrategyEntry[] strategies, StrategyCalc calc) {
		this.expiry = expiry;
		this.strategies = strategies == null ? StrategyEntry.EMPTY : strategies;
		this.calc = calc;
	}

	public SmartExpiry getExpiry() {
		return expiry;
	}

	/** The strategies; {@link StrategyEntry#EMPTY} when there are none. */
	public StrategyEntry[] getStrategies() {
		return strategies;
	}

	public StrategyCalc getCalc() {
		return calc;
	}
}
