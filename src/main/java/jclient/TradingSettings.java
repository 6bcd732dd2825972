package jclient;

import trader.permticket.PersistentOrderTicketConfig;

/**
 * The trading settings of the client: the configuration of its order tickets.
 */
public class TradingSettings {
    private final PersistentOrderTicketConfig orderTicketConfig = new PersistentOrderTicketConfig();

    public PersistentOrderTicketConfig getOrderTicketConfig() {
        return orderTicketConfig;
    }
}
