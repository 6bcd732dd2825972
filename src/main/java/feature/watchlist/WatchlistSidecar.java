package feature.watchlist;

import jutils.ChartUtils;

import trader.quotematrix.QuoteMatrixWindowContext;
import trader.tab.TabPage;

import feature.sidecar.SidecarFrame;

/**
 * The Class WatchlistSidecar.
 */
public class WatchlistSidecar extends SidecarFrame<Watchlist, Integer> {

    /** The source. */
    private final QuoteMatrixWindowContext source;


    /**
     * @return the source
     */
    public QuoteMatrixWindowContext getSource() {
        return source;
    }

    /**
     * @return the manager
     */
    public static WatchlistManager getManager() {
        // Looked up in the registry on each call; throws IllegalArgumentException if the manager
        // is not registered.
        return WatchlistManager.getInstance();
    }

    /**
     * Instantiates a new watchlist sidecar.
     *
     * @param guiParent the parent
     * @param theSourceTm the the source tm
     * @param index the index
     */
    public WatchlistSidecar(TabPage guiParent, QuoteMatrixWindowContext theSourceTm, int index, boolean useModal) {
        super(guiParent, new WatchlistSidecarAdapter(theSourceTm, index), useModal, null);
        // Assigned after super returns, so anything the superclass constructor calls that reads
        // getSource sees null.
        source = theSourceTm;
        // show the source page's view on a later event cycle
        if (useModal) {
            // Queued only for modal sidecars; it runs after this constructor has set the source.
            ChartUtils.invokeLater(new ViewShowTask(this));
        }
    }
}
