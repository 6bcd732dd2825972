package jclient;

import trader.configuration.data.TraderConfig;

/** The configuration in effect for the client's trading windows. */
public class Current {

    /** The settings of the order entry windows, which the trading settings keep. */
    public TraderConfig getTraderConfig() {
        return AppContext.getInstance().getSettings().getTradingSettings().getOrderTicketConfig();
    }
}
