package jcolumn;

/**
 * A ticker column whose values depend on the volatility mode of its layout: in that mode its rows
 * must keep the volatility of their contracts.
 */
public abstract class VolatilitySensitiveTickerColumn extends TickerColumn {

    protected VolatilitySensitiveTickerColumn(int id, int type, Object group) {
        super(id, type, group);
    }
}
