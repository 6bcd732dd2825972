package jcolumn;

/**
 * Kind of a column layout: a plain one, or the market statistics one.
 */
public enum LayoutType {
    DEFAULT,
    MARKET_STATISTICS
}
