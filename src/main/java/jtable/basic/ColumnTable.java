package jtable.basic;

import jcolumn.Layout;

/**
 * A table whose columns are those of a layout.
 */
public interface ColumnTable {

    Layout getColumnLayout();
}
