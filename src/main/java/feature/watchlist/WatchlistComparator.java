package feature.watchlist;

import java.util.Comparator;

/**
 * Orders watchlists by name.
 */
class WatchlistComparator implements Comparator<Watchlist> {
    final WatchlistDatabase watchlistList;

    /**
     * Instantiates a new watchlist comparator.
     *
     * @param watchlistList the watchlist list
     */
    WatchlistComparator(WatchlistDatabase watchlistList) {
        this.watchlistList = watchlistList;
    }

    /**
     * Case-sensitive order by String.compareTo; a null name throws NullPointerException.
     */
    @Override
    public int compare(Watchlist o1, Watchlist o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
