package jcolumn;

/**
 * The groups that the column menus list columns under.
 */
public final class ColumnGroups {

    /** Short sale availability and stock loan rates. */
    public static final ColumnGroup SHORT_SELLING = new ColumnGroup("Short Selling");

    private ColumnGroups() {
    }
}
