package feature.rss;

import jclient.AppContext;

/**
 * Hands the news queries that the feed manager replays to the client's news engine.
 */
class FeedQueryForwarder implements NewsQueryListener {

	final FeedManager owner;

	FeedQueryForwarder(FeedManager owner) {
		this.owner = owner;
	}

	@Override
	public void onItem(NewsQuery item) {
		AppContext.getInstance().getServices().getRssManager().submitQuery(item);
	}
}
