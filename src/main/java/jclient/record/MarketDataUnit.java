/*
 * The kinds of market data value named by these constants.
 */
package jclient.record;

public enum MarketDataUnit {
    IB_DIVIDENDS,
    IB_DIVIDENDS_TTM,
    IB_DIVIDEND_YIELD_TTM,
    IB_NEXT_DIVIDEND,
    MONETARY_CLOSE_PRICE,
    VOLUME;
}
