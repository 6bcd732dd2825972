package trader.quotematrix;

import feature.watchlist.Watchlist;
import feature.watchlist.WatchlistManager;

import veldaren.sidecar.SidecarType;

import trader.tab.TabPage;

/**
 * Opens the watchlist sidecar of a new quote matrix window: the list of the watchlists, with the
 * window's own selected.
 */
class WatchlistSidecarLauncher {
	final QuoteMatrixWindowFactory factory;
	final QuoteMatrixWindowContext context;
	final Watchlist watchlist;

	WatchlistSidecarLauncher(QuoteMatrixWindowFactory factory, QuoteMatrixWindowContext context, Watchlist watchlist) {
		this.factory = factory;
		this.context = context;
		this.watchlist = watchlist;
	}

	/** Attaches the sidecar of the type to the window, for the page. */
	void launch(SidecarType type, TabPage tab, QuoteMatrixPage page) {
		WatchlistManager manager = WatchlistManager.getInstance();
		int index = 0;
		while (manager.getStore().getAt(index) != null && manager.getStore().getAt(index) != watchlist) {
			index++;
		}
		manager.openSidecar(tab, context, manager.getStore().getAt(index) == null ? 0 : index);
	}
}
