package jcolumn.fundamentals;

import jcolumn.Column;

/**
 * A column of the fundamentals of the row's company: its rows must keep the fundamentals.
 */
public abstract class FundamentalsColumn extends Column {

    protected FundamentalsColumn(int id, int type) {
        super(id, type);
    }
}
