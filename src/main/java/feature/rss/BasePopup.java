package feature.rss;

/**
 * Owns the store that the items of the feeds it reads go to.
 */
class BasePopup {

	final RssStore store;

	BasePopup(RssStore store) {
		this.store = store;
	}
}
