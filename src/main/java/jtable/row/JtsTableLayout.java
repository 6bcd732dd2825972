package jtable.row;

import jtable.basic.ColumnSet;

/**
 * A named layout of table columns, which may derive from a parent layout.
 */
public abstract class JtsTableLayout extends ColumnSet {

    public abstract String getLayoutName();

    /** Name of the layout this one derives from, or null. */
    public abstract String getParentLayoutName();
}
