package jclient;

import jclient.record.TickData;

/**
 * Keeps a quote of a contract: told the prices of the contract's ticks.
 */
public interface QuoteSubscriber {

    void updateFromTick(TickData tick);
}
