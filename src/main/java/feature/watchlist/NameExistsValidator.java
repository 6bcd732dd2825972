package feature.watchlist;

import jutils.InputValidator;

/**
 * The Class WatchlistNameExistsValidator.
 */
class NameExistsValidator extends InputValidator {
    final WatchlistDatabase store;

    /**
     * Instantiates a new watchlist name exists validator.
     *
     * @param watchlistStore the watchlist store
     * @param errorMessage the error message
     * @param field the field
     */
    NameExistsValidator(WatchlistDatabase watchlistStore, String errorMessage, int field) {
        super(errorMessage, field);
        store = watchlistStore;
    }

    @Override
    public boolean isRejected(String value) {
        // Rejects a value when the store already finds a watchlist by it, which keeps names
        // unique.
        return store.find(value) != null;
    }

}
