package feature.watchlist;

import java.util.List;

import jcolumn.Layout;

import trader.quotematrix.QuoteMatrixTabs;
import trader.tab.TabReference;

/**
 * Closes the tabs that show a watchlist and removes its layout when the layout is no longer used.
 */
class WatchlistRemovalTask implements Runnable {
    /**
     * The watchlist whose tabs are closed and whose layout may be removed.
     */
    final Watchlist watchlist;
    final WatchlistRemover owner;

    /**
     * Instantiates a new watchlist removal task.
     *
     * @param watchlistRemover
     *            the owner
     * @param pWatchlist
     *            the watchlist
     */
    WatchlistRemovalTask(WatchlistRemover watchlistRemover, Watchlist pWatchlist) {
        owner = watchlistRemover;
        watchlist = pWatchlist;
    }

    public void run() {
        // With no open tabs nothing is closed, and the layout is still removed when nothing uses it.
        List<TabReference> matrices = QuoteMatrixTabs.findTabs(watchlist);
        for (TabReference tab : matrices) {
            tab.getPage().closeTab(tab.getTab());
        }
        // Tabs are closed before the usage check, so the check runs after they are gone.
        Layout layout = WatchlistDatabase.getContext().getLayoutStore()
                .findLayout(watchlist.getContent().getLayout());
        if (!WatchlistDatabase.getContext().getLayoutUsage().isUsed(layout)) {
            WatchlistDatabase.getContext().getLayoutStore().remove(layout);
        }
    }
}
