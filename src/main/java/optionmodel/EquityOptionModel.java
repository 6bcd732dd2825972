package optionmodel;

/**
 * The option model of equities.
 */
public class EquityOptionModel {

	/** How model calculations are run: at once, or paced with other requests. */
	public enum CalculationMode {
		DIRECT, PACED
	}
}
