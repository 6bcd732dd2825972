package feature.evrule;

/** An error met while evaluating a value rule. */
public class RuleError {

    private final CalculationError.ErrorType type;

    public RuleError(CalculationError.ErrorType type) {
        this.type = type;
    }

    public CalculationError.ErrorType getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
