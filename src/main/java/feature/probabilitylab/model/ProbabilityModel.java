package feature.probabilitylab.model;

import feature.probabilitylab.calc.PdfCalc;
import feature.probabilitylab.calc.StrategyCalc;
import feature.probabilitylab.positions.PositionFormat;

/**
 * The state of the probability lab that its charts and tests read, for one expiry of the
 * underlying: the distribution of its price that the options imply, the one the user predicts,
 * the profit and loss of the position held and of the position with the strategy, the strategies
 * found, and the expiries the underlying offers.
 */
public class ProbabilityModel implements ProbabilityLabData {

	/** The format the lab's charts show positions in unless chosen otherwise. */
	public static final PositionFormat DEFAULT_FORMAT = PositionFormat.DEFAULT;

	private final String title;
	private final PdfCalc implied;
	private final PdfCalc prediction;
	private final StrategyCalc position;
	private final StrategyCalc strategy;
	private final StrategyInfo strategyInfo;
	private volatile ExpiryChain expiryChain;

	public ProbabilityModel(String title, PdfCalc implied, PdfCalc prediction, StrategyCalc position, StrategyCalc strategy,
		StrategyInfo strategyInfo) {
		this.title = title;
		this.implied = implied;
		this.prediction = prediction;
		this.position = position;
		this.strategy = strategy;
		this.strategyInfo = strategyInfo;
	}

	/** The underlying and the expiry. */
	public String title() {
		return title;
	}

	/** The distribution the option prices imply. */
	public PdfCalc implied() {
		return implied;
	}

	/** The distribution the user predicts; null when the user made none. */
	public PdfCalc prediction() {
		return prediction;
	}

	/** The profit and loss of the position held. */
	public StrategyCalc position() {
		return position;
	}

	/** The profit and loss of the position with the strategy. */
	public StrategyCalc strategy() {
		return strategy;
	}

	/** The strategies found for the expiry; null before the lab found any. */
	public StrategyInfo getStrategyInfo() {
		return strategyInfo;
	}

	/** The expiries of the underlying; null before they are known. */
	public ExpiryChain getExpiryChain() {
		return expiryChain;
	}

	public void setExpiryChain(ExpiryChain expiryChain) {
		this.expiryChain = expiryChain;
	}
}
