package jtable.overline;

/**
 * Kind of data that an overline above a table row shows.
 */
public enum OverlineDataType {
    MARKET_DATA
}
