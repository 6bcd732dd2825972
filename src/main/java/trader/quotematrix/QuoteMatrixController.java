package trader.quotematrix;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.TickerEntry;

import jfix.Contract2;

/**
 * The controller of a quote matrix: it turns the contracts the user chose into ticker entries,
 * and hands the tickers out among the sections that ask for them once it is ready.
 */
public class QuoteMatrixController {
	/** Hands the tickers out evenly among the targets, the first ones taking the remainder. */
	public static final TickerDistributionListener LISTENER = new AbstractTickerDistributor() {
		public void onTickers(TickerEntryTarget[] targets, ArTickerEntry tickers) {
			distribute(targets, tickers);
		}
	};

	private ArTickerEntry tickers = new ArTickerEntry();
	private boolean ready;

	public static AppContext getApp() {
		return AppContext.getInstance();
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	/** The tickers that the next request hands out. */
	public void setTickers(ArTickerEntry tickers) {
		this.tickers = tickers;
	}

	/** Hands the controller's tickers out among the targets. */
	public void requestTickers(TickerEntryTarget[] targets) {
		if (targets.length > 0) LISTENER.onTickers(targets, tickers);
	}

	public TickerEntry toTickerEntry(Contract2 contract) {
		return TickerEntry.forContract(contract);
	}
}
