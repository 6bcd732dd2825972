package jtable.layout;

/**
 * Which columns of a layout a table shows: those of quotes (tickers) or those of orders.
 */
public enum IColumnType {
    TICKER_COLUMNS,
    ORDER_COLUMNS
}
