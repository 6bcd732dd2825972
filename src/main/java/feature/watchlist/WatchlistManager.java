package feature.watchlist;

import feature.font.FontSetting;
import feature.font.FontType;
import feature.font.FontUtils;
import feature.marketstatistics.MarketStatisticsContent;

import java.util.ArrayList;
import java.util.List;

import javax.naming.NameNotFoundException;

import jclient.AppContext;
import jclient.PageFactory;
import jclient.page.PageHolder;

import jcolumn.Layout;
import jcolumn.Layouts;

import veldaren.sidecar.SidecarType;

import jutils.FontInfo;

import trader.common.factory.FeatureBean;
import trader.common.tag.ChainTags;
import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixLayoutMgr;
import trader.quotematrix.QuoteMatrixPage;
import trader.quotematrix.QuoteMatrixWindowContext;
import trader.tab.TabPage;
import trader.workspace.FontScaling;

/**
 * The Class WatchlistManager.
 */
public class WatchlistManager implements FeatureBean {

    /** The Constant MANAGER_KEY. */
    private static final String MANAGER_KEY = "WatchlistMgr";

    /** The sidecar holder. */
    private final PageHolder sidecarHolder;

    /** The pending entries. */
    private final List<PendingEntry> pendingEntries = new ArrayList<>();

    /**
     * @return the app
     */
    private static AppContext getApp() {
        return AppContext.getInstance();
    }

    /**
     * Gets the single instance of WatchlistManager.
     *
     * @return single instance of WatchlistManager
     */
    public static WatchlistManager getInstance() {
        WatchlistManager mgr = null;
        try {
            // The manager must already be registered under MANAGER_KEY; otherwise callers get an
            // unchecked IllegalArgumentException.
            mgr = (WatchlistManager) getApp().getServiceRegistry().lookup(MANAGER_KEY);
        } catch (NameNotFoundException e) {
            throw new IllegalArgumentException("failed to get instance of watchlist manager", e);
        }
        return mgr;
    }

    /** The storage. */
    private WatchlistDatabase store;

    /**
     * Instantiates a new watchlist manager.
     */
    public WatchlistManager() {
        sidecarHolder = new PageHolder(getApp(), new PageFactory());
        store = new WatchlistDatabase();
        sidecarHolder.setEnabled(true);
        // Each notification from the holder drains queued content for one source.
        sidecarHolder.addObserver(new ManagerListener(this));
    }

    /**
     * @return the store
     */
    public WatchlistDatabase getStore() {
        return store;
    }

    public QuoteMatrixLayoutMgr getLayoutMgr() {
        return (QuoteMatrixLayoutMgr) getApp().getMainWindow().getLayoutSupport().getLayoutManager();
    }

    /**
     * Applies the content to the source page now, or queues it until the sidecar holder is available.
     *
     * @param source the source
     * @param content the content
     */
    public void enqueue(QuoteMatrixPage source, QuoteMatrixContent content) {
        // Columns are applied while the holder is held and released before the content is set;
        // when the holder is busy the content waits in the queue.
        if (sidecarHolder.isAvailable()) {
            source.applyColumns(content.getMetaColumns(), sidecarHolder);
            sidecarHolder.release();
            source.getView().setContent(content);
        } else {
            // The lock guards the queue because entries may be added and drained from different
            // callers.
            synchronized (pendingEntries) {
                pendingEntries.add(new PendingEntry(source, content));
            }
        }
    }

    /**
     * Takes the latest queued content of the first queued source and applies it.
     */
    private void processNext() {
        PendingEntry activeEntry;
        synchronized (pendingEntries) {
            if (pendingEntries.isEmpty()) {
                return;
            }
            // All entries for the first queued source are gathered by identity and removed
            // together, and only the newest is applied. With queue [A1, B1, A2], A2 is applied and
            // [B1] stays.
            activeEntry = pendingEntries.get(0);
            List<PendingEntry> entries = new ArrayList<>();
            entries.add(activeEntry);
            for (PendingEntry entry : pendingEntries) {
                if (PendingEntry.getSource(entry) == PendingEntry.getSource(activeEntry)) {
                    entries.add(entry);
                }
            }
            pendingEntries.removeAll(entries);
            activeEntry = entries.get(entries.size() - 1);
        }
        // Applied outside the lock; if the holder is busy again, enqueue puts the entry back.
        if (!PendingEntry.getSource(activeEntry).isDisposed()) {
            enqueue(PendingEntry.getSource(activeEntry), PendingEntry.getContent(activeEntry));
        } else {
            // A disposed source is dropped and the next source is tried, so each disposed source
            // adds one level of recursion.
            processNext();
        }
    }

    /**
     * Open sidecar.
     *
     * @param window the window
     * @param source the source
     * @param index the index
     */
    public void openSidecar(TabPage window, QuoteMatrixWindowContext source, int index) {
        new SidecarFactory(this, source, index).attach(SidecarType.WATCHLIST, window, source.getPage());
    }

    /** The first watchlist of the quote matrix windows; one is made when there is none. */
    public Watchlist getDefaultWatchlist() {
        for (int i = 0; getStore().getAt(i) != null; i++) {
            if (!(getStore().getAt(i).getContent() instanceof MarketStatisticsContent)) {
                return getStore().getAt(i);
            }
        }
        return createWatchlist();
    }

    /** The first market statistics watchlist; one is made when there is none. */
    public Watchlist getMarketStatisticsWatchlist() {
        for (int i = 0; getStore().getAt(i) != null; i++) {
            if (getStore().getAt(i).getContent() instanceof MarketStatisticsContent) {
                return getStore().getAt(i);
            }
        }
        return createMarketStatisticsWatchlist();
    }

    /**
     * Creates the new watchlist
     */
    public Watchlist createWatchlist() {
        // Passed unchanged as the content's matrix type.
        final int matrixType = 2;
        String sequentialWatchlistName = getStore().nextName(ChainTags.WATCHLIST_DEFAULT_NAME.getText());
        QuoteMatrixContent watchlistDescriptor = new QuoteMatrixContent(matrixType, sequentialWatchlistName);
        QuoteMatrixLayoutMgr mgr = getInstance().getLayoutMgr();
        // A copy, so the shared "Quote Matrix" layout is never changed.
        Layout layout = mgr.findLayout("Quote Matrix").copy();
        configureLayout(layout);
        // The layout takes the watchlist's name, and the content refers to it by that name.
        layout.setName(sequentialWatchlistName);
        mgr.add(layout);
        watchlistDescriptor.setLayout(sequentialWatchlistName);
        Watchlist watchlist = new Watchlist(watchlistDescriptor);
        getStore().add(watchlist);
        return watchlist;
    }

    /**
     * Creates the market statistics watchlist
     */
    public Watchlist createMarketStatisticsWatchlist() {
        String sequentialWatchlistName = getStore().nextName(ChainTags.MARKET_STATISTICS_DEFAULT_NAME.getText());
        QuoteMatrixContent watchlistDescriptor = new MarketStatisticsContent(2, sequentialWatchlistName);
        // Unlike createWatchlist, this layout is not added to the layout manager here and keeps
        // the name create() gives it.
        Layout layout = Layouts.MARKET_STATISTICS.create();
        configureLayout(layout);
        watchlistDescriptor.setLayout(layout.getName());
        Watchlist watchlist = new Watchlist(watchlistDescriptor);
        getStore().add(watchlist);
        return watchlist;
    }

    /**
     * Applies the scaled watchlist font to a layout that has no font of its own.
     *
     * @param layout the layout
     */
    private void configureLayout(Layout layout) {
        // Only when scaling is on, the watchlist font has grown past its initial size, and the
        // layout has no font of its own.
        if (FontScaling.isEnabled() && FontType.WATCHLIST.getOffsetFromInitial() > 0 && !layout.hasCustomFont()) {
            QuoteMatrixLayoutMgr.applyWidths(layout);
            // The font is set back to its initial size for this layout.
            FontInfo chartFont = FontUtils.toFontInfo(
                    FontType.WATCHLIST.font().deriveFont((float) FontType.WATCHLIST.getInitialFontData().getSize()),
                    FontType.WATCHLIST.font());
            getApp().getSettings().getLayoutFonts().apply(layout, new FontSetting(chartFont));
        }
    }

    /**
     * Lets ManagerListener reach the private processNext.
     */
    static void runQueue(WatchlistManager manager) {
        manager.processNext();
    }

}
