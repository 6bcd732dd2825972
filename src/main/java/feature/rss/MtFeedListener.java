package feature.rss;

import feature.mt.client.rss.RssClientListener;
import feature.mt.shared.reuters.Headline;

/**
 * The feed manager's listener for the market-data news client: each headline and notice goes to
 * the manager's listeners.
 */
class MtFeedListener implements RssClientListener {

	final FeedManager owner;

	MtFeedListener(FeedManager owner) {
		this.owner = owner;
	}

	@Override
	public void onHeadline(Headline headline) {
		owner.dispatchQuote(headline);
	}

	@Override
	public void onNotice(String key) {
		owner.dispatchNotice(key);
	}
}
