package jtable.layout;

import jcolumn.Layout;

/**
 * A layout of the columns of a table of its own kind, kept beside the page layouts.
 */
public class ColumnLayout extends Layout {

    public ColumnLayout(String name) {
        super(name);
    }
}
