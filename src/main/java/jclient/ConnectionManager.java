/*
 * Holds one market data object, created on the first getMarketData call and then reused.
 */
package jclient;

public class ConnectionManager {
    private MarketData marketData;

    public MarketData getMarketData() {
        if (marketData == null) {
            marketData = new MarketData();
        }
        return marketData;
    }
}
