package trader.quotematrix;

import jclient.ArTickerEntry;

/** Hands the tickers that the user chose out among the sections of a quote matrix. */
public interface TickerDistributionListener {
	void onTickers(TickerEntryTarget[] targets, ArTickerEntry tickers);
}
