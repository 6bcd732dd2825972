package jclient;

import jclient.record.PriceInfo;

public interface DataClient {
    default void onMarketData(Object dataType, double value, MarketRecord record) {}
    default void onMarketData(Object dataType, double value, boolean fallback, MarketRecord record) {}
    default void onNoData(boolean timedOut) {}
    default void onNoPrice(boolean delta) {}
    default void onPrice(double amount, PriceInfo info) {}
}
