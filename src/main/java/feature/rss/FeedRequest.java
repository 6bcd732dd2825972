package feature.rss;

/**
 * A query for the items of one RSS feed: they are kept for the subscription and then fetched for
 * the request.
 */
public class FeedRequest extends NewsQuery {

	private final RssContract contract;
	private final CopyrightInfo copyright;

	public FeedRequest(RssAggregator<NewsItem> target, RssContract contract, CopyrightInfo copyright) {
		super(target, null);
		this.contract = contract;
		this.copyright = copyright;
	}

	public RssContract getContract() {
		return contract;
	}

	public CopyrightInfo getCopyright() {
		return copyright;
	}
}
