package jcolumn;

/**
 * Column layouts that windows build for themselves.
 */
public enum Layouts {
    CROSS_ALLOCATION("Cross Allocation"),
    EXTENDED_ENTRY("Extended Entry"),
    MARKET_STATISTICS("Market Statistics");

    private final String layoutName;

    private Layouts(String layoutName) {
        this.layoutName = layoutName;
    }

    /** A new layout of this kind. */
    public Layout create() {
        return new Layout(layoutName);
    }
}
