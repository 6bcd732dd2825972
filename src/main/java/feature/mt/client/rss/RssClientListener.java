package feature.mt.client.rss;

import feature.mt.shared.reuters.Headline;

/**
 * Receives the headlines and notices of the market-data news client.
 */
public interface RssClientListener {

	void onHeadline(Headline headline);

	void onNotice(String key);
}
