package jclient;

import jclient.record.PriceInfo;

/**
 * Told of the market data it asked for, or that none came. The market data calls hand on to
 * onPrice and onNoPrice; a client overrides the calls that suit it.
 */
public interface DataClient {
    default void onMarketData(Object dataType, double value, MarketRecord record) {
        onPrice(value, null);
    }

    /** A value that may be a fallback (for example the close in place of the last price). */
    default void onMarketData(Object dataType, double value, boolean fallback, MarketRecord record) {
        onMarketData(dataType, value, record);
    }

    default void onNoData(boolean timedOut) {
        onNoPrice(timedOut);
    }

    /** The price; the info is null when the value came from a market record. */
    default void onPrice(double amount, PriceInfo info) {
    }

    default void onNoPrice(boolean timedOut) {
    }
}
