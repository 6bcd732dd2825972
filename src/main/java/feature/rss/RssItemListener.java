package feature.rss;

/**
 * A feed listener that is also told of each new item.
 */
public interface RssItemListener extends RssQueryOptions {

	void onItem(NewsSet item);
}
