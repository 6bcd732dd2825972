package talrenex.calc;

import javax.swing.Icon;

import feature.evrule.EvRule;

/**
 * The result of a value calculation: the value, the base value it was computed from, or an error,
 * with the rule it is evaluated by. Double.MAX_VALUE marks a missing value.
 */
public class CalcResult {

	/** No value, and no error. */
	public static final CalcResult EMPTY = new CalcResult(Double.MAX_VALUE);
	/** No value: what a position without an average cost has. */
	public static final CalcResult NONE = EMPTY;
	/** The value cannot be calculated. */
	public static final CalcResult UNDEFINED = new CalcResult(Double.MAX_VALUE, Double.MAX_VALUE, true);

	private final double value;
	private final double baseValue;
	private final boolean error;
	private final EvRule rule;

	public CalcResult(double value) {
		this(value, value, false);
	}

	public CalcResult(double value, EvRule rule) {
		this(value, value, false, rule);
	}

	/** The value of a rule evaluation; an error when the evaluation met one. */
	public CalcResult(feature.evrule.EvalResult result) {
		this(result.getValue(), result.getValue(), result.hasError());
	}

	private CalcResult(double value, double baseValue, boolean error) {
		this(value, baseValue, error, null);
	}

	private CalcResult(double value, double baseValue, boolean error, EvRule rule) {
		this.value = value;
		this.baseValue = baseValue;
		this.error = error;
		this.rule = rule;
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

	public EvRule getRule() {
		return rule;
	}

	/** The icon of the rule's severity, or null without a rule. */
	public Icon getIcon() {
		return rule == null ? null : rule.getIcon();
	}

	/** Whether the result only stands in for a value that is not calculated. */
	public boolean isPlaceholder() {
		return false;
	}

	/** Whether the value was worked out from another result rather than kept as it came. */
	public boolean isDerived() {
		return false;
	}
}
