package talrenex.calc;

/**
 * The result of a value calculation: the value, the base value it was computed from, or an error.
 * Double.MAX_VALUE marks a missing value.
 */
public class CalcResult {

	/** No value, and no error. */
	public static final CalcResult EMPTY = new CalcResult(Double.MAX_VALUE);
	/** The value cannot be calculated. */
	public static final CalcResult UNDEFINED = new CalcResult(Double.MAX_VALUE, Double.MAX_VALUE, true);

	private final double value;
	private final double baseValue;
	private final boolean error;

	public CalcResult(double value) {
		this(value, value, false);
	}

	/** The value of a rule evaluation; an error when the evaluation met one. */
	public CalcResult(feature.evrule.EvalResult result) {
		this(result.getValue(), result.getValue(), result.hasError());
	}

	private CalcResult(double value, double baseValue, boolean error) {
		this.value = value;
		this.baseValue = baseValue;
		this.error = error;
	}

	public double getValue() {
		return value;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public boolean isError() {
		return error;
	}
}
