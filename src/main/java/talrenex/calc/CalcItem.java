package talrenex.calc;

import feature.evrule.EvRule;

import javax.swing.Icon;

/**
 * A calculated value of a position, with the rule it is evaluated by. Double.MAX_VALUE means no
 * value.
 */
public class CalcItem {
    private final double value;
    private final EvRule rule;

    public CalcItem(double value) {
        this(value, null);
    }

    public CalcItem(double value, EvRule rule) {
        this.value = value;
        this.rule = rule;
    }

    public double getValue() {
        return value;
    }

    public EvRule getRule() {
        return rule;
    }

    /** The icon of the rule's severity, or null without a rule. */
    public Icon getIcon() {
        return rule == null ? null : rule.getIcon();
    }

    /** Whether the item only stands in for a value that is not calculated. */
    public boolean isPlaceholder() {
        return false;
    }
}
