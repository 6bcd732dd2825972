package feature.watchlist;

/**
 * The owner of a watchlist removal: it hands the watchlist to a {@link WatchlistRemovalTask},
 * which closes the watchlist's tabs and drops its layout when nothing else uses it.
 */
interface WatchlistRemover {
}
