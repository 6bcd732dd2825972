package jcolumn;

import java.util.List;

/**
 * The columns of each kind of activity table, with the set shown by default.
 */
public enum ColumnRegistry {
    ORDERS("Orders"),
    PORTFOLIO("Portfolio"),
    TRADES_SUMMARY("Trades Summary");

    private final String layoutName;
    private Layout defaultSet;

    private ColumnRegistry(String layoutName) {
        this.layoutName = layoutName;
    }

    /** The layout of the columns shown by default, made on first use. */
    public synchronized Layout getDefaultSet() {
        if (defaultSet == null) {
            defaultSet = new Layout(layoutName);
        }
        return defaultSet;
    }

    /** Every column of the kind, in registry order. */
    public List<Column> getAll() {
        return getDefaultSet().getColumns();
    }
}
