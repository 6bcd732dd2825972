package jclient;

import elrelin.TickerResult;

/**
 * Receives the tickers that a ticker lookup found.
 */
public interface TickerResponseProcessor {

	void process(TickerResult response);
}
