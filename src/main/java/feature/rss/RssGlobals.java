package feature.rss;

import feature.rss.newswire.NewswireUtils;

/**
 * State shared by the news classes.
 */
final class RssGlobals {

	/** Nonzero only in a debugging run, where the loaders take their alternative paths. */
	static int controlFlag;

	/** The request that stands for none; it is never updated. */
	static final RssAggregator<NewsItem> NULL_AGGREGATOR = new NewsRequest((AggregatorSource) null);

	/** The newswire pages that are open, which the newswire notice counts. */
	static NewswireUtils.OpenPages context() {
		return NewswireUtils.getOpenPages();
	}

	private RssGlobals() {
	}
}
