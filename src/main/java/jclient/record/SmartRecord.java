/*
 * Declares detaching a listener and fetching a market record under a keep-alive preference.
 */
package jclient.record;

import jclient.MarketRecord;

public interface SmartRecord {
    void removeListener(Object listener);

    MarketRecord getMarketRecord(KeepAlivePreference keepAlivePreference);
}
