package feature.spreadbuilder.ui;

/**
 * The options of a spread builder's legs table: a compact builder, embedded in another window,
 * shows the legs without their bid and ask columns.
 */
public class LegTableOptions {

    private final boolean compact;

    public LegTableOptions(boolean compact) {
        this.compact = compact;
    }

    /** Whether the bid and ask columns of the legs are shown. */
    public boolean isPricesShown() {
        return !compact;
    }
}
