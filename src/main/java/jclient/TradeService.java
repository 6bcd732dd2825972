package jclient;

import talrenex.TradeRegistry;

public class TradeService {
    private TradeRegistry registry;

    public TradeRegistry getRegistry() {
        return registry;
    }
}
