package jclient;

import java.awt.Component;

import jcolumn.summary.PnLColumn;

import jtable.basic.IColumn;

/**
 * How the columns of the portfolio table are styled: the profit and loss columns are highlighted.
 */
final class ColumnStyles {

    private ColumnStyles() {
    }

    static boolean isHighlighted(IColumn column, Component component) {
        return column instanceof PnLColumn && component != null;
    }
}
