package feature.probabilitylab.model;

/**
 * How the values of a strategy are computed: in mode 0 a value is per unit and is scaled by the
 * multiplier to give the strategy's value.
 */
public class StrategyCalc {

	private final int mode;
	private final double multiplier;

	public StrategyCalc(int mode, double multiplier) {
		this.mode = mode;
		this.multiplier = multiplier;
	}

	public int getMode() {
		return mode;
	}

	public double getMultiplier() {
		return multiplier;
	}
}
