package feature.rss;

/**
 * A feed listener that is also told of each new item.
 */
public interface RssItemListener extends RssFetchListener {

	void onItem(NewsSet item);
}
