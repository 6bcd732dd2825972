package feature.spreadbuilder.ui;

/**
 * The options of a spread builder's legs table: a compact builder, embedded in another window,
 * shows the legs without their bid and ask columns.
 */
public class SettingsFlags {

    private final boolean compact;

    public SettingsFlags(boolean compact) {
        this.compact = compact;
    }

    /** Whether the bid and ask columns of the legs are shown. */
    public boolean isPricesShown() {
        return !compact;
    }
}
