package jclient;

import trader.permticket.PersistentOrderTicketConfig;

/**
 * The trading settings of the client: the configuration of its order tickets.
 */
public class TradingSettings {
    private PersistentOrderTicketConfig orderTicketConfig;

    /** The configuration of the order tickets, set up (defaults, listeners) on first use. */
    public synchronized PersistentOrderTicketConfig getOrderTicketConfig() {
        if (orderTicketConfig == null) {
            orderTicketConfig = new PersistentOrderTicketConfig();
            orderTicketConfig.initialize(AppContext.getInstance());
        }
        return orderTicketConfig;
    }
}
