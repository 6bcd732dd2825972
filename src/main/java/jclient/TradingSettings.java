package jclient;

import trader.permticket.PersistentOrderTicketConfig;

/**
 * The trading settings of the client: the configuration of its order tickets.
 */
public class TradingSettings {
    private PersistentOrderTicketConfig m_orderTicketConfig;
    private transient boolean setUp;

    /**
     * The configuration of the order tickets, set up (defaults, listeners) on first use; one read
     * from the settings file keeps its saved entry mode.
     */
    public synchronized PersistentOrderTicketConfig getOrderTicketConfig() {
        if (!setUp) {
            setUp = true;
            if (m_orderTicketConfig == null) {
                m_orderTicketConfig = new PersistentOrderTicketConfig();
                m_orderTicketConfig.initialize(AppContext.getInstance());
            } else {
                m_orderTicketConfig.initializeSaved(AppContext.getInstance());
            }
        }
        return m_orderTicketConfig;
    }
}
