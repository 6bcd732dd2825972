package jcolumn.bond;

import jcolumn.Column;

/**
 * A column of the fundamentals of a bond's issuer: its rows must keep the issuer's fundamentals.
 */
public abstract class IssuerFundamentalsColumn extends Column {

    protected IssuerFundamentalsColumn(int id, int type) {
        super(id, type);
    }
}
