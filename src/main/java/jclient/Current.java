package jclient;

import trader.configuration.data.TraderConfig;

public class Current {
    private TraderConfig traderConfig;

    public TraderConfig getTraderConfig() {
        return traderConfig;
    }
}
