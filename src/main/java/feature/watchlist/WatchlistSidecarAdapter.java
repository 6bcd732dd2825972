/*
 * Adapts the watchlist store to the sidecar item-store interface used by the sidecar frame.
 * Lookups, additions, validation and listener calls are forwarded to the store of the registered
 * manager, which is fetched again through WatchlistSidecar.getManager on each call, so that
 * manager must be registered before any method runs. Removal goes through the quote matrix window
 * context instead. The tab index given at construction chooses both the selected item and the item
 * returned by createItem.
 */
package feature.watchlist;

import java.util.List;

import feature.common.db.DataListener;
import feature.sidecar.SidecarFrame;
import feature.sidecar.SidecarItemStore;
import feature.sidecar.SidecarPanel;

import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.quotematrix.QuoteMatrixTabs;
import trader.quotematrix.QuoteMatrixWindowContext;

/**
 * The Class WatchlistSidecarAdapter.
 */
class WatchlistSidecarAdapter implements SidecarItemStore<SidecarFrame<Watchlist, Integer>, Watchlist, Integer> {

    /** The quote source. */
    private final QuoteMatrixWindowContext quoteSource;

    /** The tab index. */
    private final int tabIndex;

    /**
     * Instantiates a new watchlist sidecar adapter.
     *
     * @param source the source
     * @param index the index
     */
    public WatchlistSidecarAdapter(QuoteMatrixWindowContext source, int index) {
        quoteSource = source;
        tabIndex = index;
    }

    @Override
    public Watchlist findItem(String identity) {
        return WatchlistSidecar.getManager().getStore().find(identity);
    }

    @Override
    public List<Watchlist> getItems() {
        return WatchlistSidecar.getManager().getStore().getWatchlists(WatchlistDatabase.Storage.GLOBAL);
    }

    @Override
    public Watchlist getSelected() {
        // The selected watchlist is the store entry at position tabIndex; no separate choice is
        // kept.
        return WatchlistSidecar.getManager().getStore().getAt(tabIndex);
    }

    @Override
    public Watchlist createItem() {
        // createItem makes no new watchlist: it looks one up by the boxed tab index through
        // get(Integer), unlike getSelected, which uses getAt(int).
        return WatchlistSidecar.getManager().getStore().get(Integer.valueOf(tabIndex));
    }

    @Override
    public void addItem(String value) {}

    @Override
    public void addItem(Watchlist add) {
        WatchlistSidecar.getManager().getStore().add(add);
    }

    @Override
    public void removeItem(Watchlist toRemove) {
        // Removal is passed to the quote matrix window context by watchlist id rather than done on
        // the store here.
        quoteSource.removeContent(toRemove.getContent().getWatchlistId());
    }

    @Override
    public boolean canAdd() {
        return false;
    }

    @Override
    public boolean canRemove() {
        return true;
    }

    @Override
    public boolean canEdit() {
        return true;
    }

    @Override
    public boolean isEmpty2() {
        return true;
    }

    @Override
    public boolean isValidForEdit(Watchlist toEdit, SidecarPanel<SidecarFrame<Watchlist, Integer>, Watchlist, Integer> panel) {
        // All four checks must pass, in this order: a non-null watchlist, one marked removable, no
        // open quote matrix tab showing it, and the store's validation against the panel; the null
        // test first keeps the later calls from getting null.
        boolean isValid = toEdit != null && toEdit.isRemovable() && QuoteMatrixTabs.findTabs(toEdit).isEmpty()
                && WatchlistSidecar.getManager().getStore().validate(toEdit, panel);
        return isValid;
    }

    @Override
    public boolean isValidFor(Watchlist toEdit, SidecarPanel<SidecarFrame<Watchlist, Integer>, Watchlist, Integer> panel) {
        // Unlike isValidForEdit, this skips the null, removable and open-tab checks and relies
        // only on the store's validation.
        return WatchlistSidecar.getManager().getStore().validate(toEdit, panel);
    }

    @Override
    public void addListener(DataListener<Watchlist> listener) {
        // Listeners attach to the manager's store, not to this adapter.
        WatchlistSidecar.getManager().getStore().addListener(listener);

    }

    @Override
    public void removeListener(DataListener<Watchlist> listener) {
        WatchlistSidecar.getManager().getStore().removeListener(listener);

    }

    @Override
    public boolean contains(Watchlist item) {
        return true;
    }

    @Override
    public ChainTag getTitleTag() {
        return ChainTags.WATCHLIST_SIDECAR_TITLE;
    }

    @Override
    public ChainTag getHeaderTag() {
        return ChainTags.WATCHLIST_SIDECAR_HEADER;
    }

    @Override
    public ChainTag getPromptTag() {
        return ChainTags.WATCHLIST_SIDECAR_PROMPT;
    }

    @Override
    public ChainTag getAddTag() {
        return ChainTags.WATCHLIST_SIDECAR_ADD;
    }

    @Override
    public ChainTag getDuplicateMessage() {
        return ChainTags.WATCHLIST_DUPLICATE_NAME;
    }

    @Override
    public ChainTag getInvalidMessage() {
        return ChainTags.WATCHLIST_INVALID_NAME;
    }

    @Override
    public ChainTag getEmptyMessage() {
        // No empty-name message tag is given, so callers get null.
        return null;
    }

}
