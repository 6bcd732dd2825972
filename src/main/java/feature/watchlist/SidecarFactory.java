package feature.watchlist;

import java.awt.Window;

import veldaren.sidecar.SidecarDialog;
import veldaren.sidecar.TabSidecarController;

import trader.quotematrix.QuoteMatrixWindowContext;
import trader.tab.TabPage;

/**
 * Creates the watchlist sidecar for a quote matrix window.
 */
class SidecarFactory extends TabSidecarController {

    /** The index. */
    final int index;

    final QuoteMatrixWindowContext source;

    final WatchlistManager manager;

    /**
     * Instantiates a new sidecar factory.
     *
     * @param watchlistMgr the manager
     * @param webWatchlistMgr the source
     * @param pIndex the index
     */
    SidecarFactory(WatchlistManager watchlistMgr, QuoteMatrixWindowContext webWatchlistMgr, int pIndex) {
        manager = watchlistMgr;
        // The argument named webWatchlistMgr is the quote matrix window context.
        source = webWatchlistMgr;
        index = pIndex;
    }

    /**
     * Creates the sidecar.
     *
     * @param owner the owner
     * @return the sidecar dialog
     */
    @Override
    public SidecarDialog createPanel(Window owner) {
        // The owner must be a TabPage or the cast throws ClassCastException; this sidecar is
        // always non-modal.
        return new WatchlistSidecar((TabPage) owner, source, index, false);
    }
}
