package feature.evrule;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of a rule evaluation: the input it started from, the value it gives
 * (Double.MAX_VALUE while there is none) and the errors met on the way.
 */
public class EvalResult {

    private double input = Double.MAX_VALUE;
    private double value = Double.MAX_VALUE;
    private final List<RuleError> errors = new ArrayList<RuleError>();

    public double getInput() {
        return input;
    }

    public void setInput(double input) {
        this.input = input;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void addError(RuleError error) {
        errors.add(error);
    }

    public boolean hasError() {
        return !errors.isEmpty();
    }
}
