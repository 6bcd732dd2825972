package trader.quotematrix;

import jclient.AppContext;
import jclient.ArTickerEntry;
import jclient.TickerEntry;

import jfix.ContractFields;

import trader.workspace.predefined.ReadyCallback;

/**
 * The controller of a quote matrix: it turns the contracts the user chose into ticker entries,
 * and hands the tickers out among the sections that ask for them once it is ready.
 */
public class QuoteMatrixController {
	/**
	 * Hands a workspace window's tickers out: the window fills its sections once its tickers are
	 * loaded; the controller's own tickers go out evenly, the first sections taking the remainder.
	 */
	private static final class Distributor extends AbstractTickerDistributor {
		public void distribute(ReadyCallback content) {
			content.onPrepopulateReady();
		}

		void spread(TickerEntryTarget[] targets, ArTickerEntry tickers) {
			distribute(targets, tickers);
		}
	}

	private static final Distributor DISTRIBUTOR = new Distributor();

	public static final TickerDistributionListener LISTENER = DISTRIBUTOR;

	private ArTickerEntry tickers = new ArTickerEntry();
	private boolean ready;
	private ColumnLoader columnLoader;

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
		if (targets.length > 0) DISTRIBUTOR.spread(targets, tickers);
	}

	/** The loader that the content's meta columns go to when they are updated. */
	public ColumnLoader getColumnLoader() {
		return columnLoader;
	}

	public TickerEntry toTickerEntry(ContractFields contract) {
		return TickerEntry.forContract(contract);
	}
}
