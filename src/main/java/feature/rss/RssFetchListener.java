package feature.rss;

/**
 * Receives what a news fetch brings: the batch of items, updates of items, and errors.
 */
public interface RssFetchListener {

	void onStatus(NewsEntryBatch status);

	void onItemUpdate(NewsSet item);

	void onError(BooleanPolicy error);
}
