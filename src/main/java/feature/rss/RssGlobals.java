package feature.rss;

/**
 * State shared by the news classes.
 */
final class RssGlobals {

	/** Nonzero only in a debugging run, where the loaders take their alternative paths. */
	static int controlFlag;

	/** The request that stands for none; it is never updated. */
	static final RssAggregator<NewsItem> NULL_AGGREGATOR = new NewsRequest(null);

	private RssGlobals() {
	}
}
