package trader.quotematrix;

import jclient.ArTickerEntry;

/** A section of a quote matrix that takes tickers, from the given row on. */
public interface TickerEntryTarget {
	void setTickers(ArTickerEntry tickers, int fromRow);
}
