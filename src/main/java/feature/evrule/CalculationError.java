package feature.evrule;

/** Why a value rule could not be calculated. */
public class CalculationError {

    /** The kinds of calculation errors. */
    public enum ErrorType {
        /** A factor-priced bond has no factor multiplier to turn its cost into a price. */
        MISSING_BOND_FACTOR_MULTIPLIER
    }

    private CalculationError() {
    }
}
