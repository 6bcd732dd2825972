/*
 * Holds the trader configuration, which getTraderConfig returns as it stands.
 */
package jclient;

import trader.configuration.data.TraderConfig;

public class ActiveConfig {
    private TraderConfig traderConfig;

    public TraderConfig getTraderConfig() {
        return traderConfig;
    }
}
