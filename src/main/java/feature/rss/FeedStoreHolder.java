package feature.rss;

/**
 * Owns the store that the items of the feeds it reads go to.
 */
class FeedStoreHolder {

	final RssStore store;

	FeedStoreHolder(RssStore store) {
		this.store = store;
	}
}
