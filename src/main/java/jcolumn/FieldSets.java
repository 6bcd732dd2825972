package jcolumn;

/**
 * Sets of column ids that need the same data of their rows.
 */
public final class FieldSets {

    /** The option columns (implied volatility, delta, gamma, vega, theta, option volume, open interest). */
    public static final int[] OPTION_FIELDS = { 7633, 7308, 7309, 7310, 7311, 7087, 7089 };

    private FieldSets() {
    }
}
