package jclient;

import talrenex.TradeRegistry;

public class TradeService {
    /** The registry of the session's executions: the one the execution feed registers in. */
    public TradeRegistry getRegistry() {
        return AppContext.getInstance().getTradeRegistry();
    }
}
