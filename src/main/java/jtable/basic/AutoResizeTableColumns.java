package jtable.basic;

/**
 * Options of the automatic sizing of table columns to their contents.
 */
public final class AutoResizeTableColumns {

    /** How the columns are sized: DEFAULT fits each column to its header and cells. */
    public enum Mode {
        DEFAULT
    }

    private AutoResizeTableColumns() {
    }
}
