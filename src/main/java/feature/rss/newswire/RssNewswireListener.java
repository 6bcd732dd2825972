package feature.rss.newswire;

import feature.rss.RssFetchListener;

/**
 * A feed listener that is also told of the newswire's messages, counts, removals and times,
 * each for the item with the given guid.
 */
public interface RssNewswireListener extends RssFetchListener {

	void onMessage(String message);

	void onCount(String guid, int count);

	void onRemoval(String guid);

	void onTimestamp(String guid, long millis);
}
