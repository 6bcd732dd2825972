package trader.quotematrix;

import trader.workspace.predefined.ReadyCallback;

/** Hands the tickers that a workspace window has loaded out among its quote matrix sections. */
public interface TickerDistributionListener {
	void distribute(ReadyCallback content);
}
