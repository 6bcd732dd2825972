package feature.rss;

import java.util.LinkedHashSet;

import jclient.Article;

/**
 * Where a news request is to be shown: the RSS news browser or the newswire. Until a view takes
 * the request, its changes go to the news watchers of the client's news engine.
 */
public enum NewsFilter implements NewsDestination {
	RSS, NEWSWIRE;

	/** The view that the user's news settings pick: RSS while the feeds are on. */
	public static NewsFilter current() {
		return RssFeatures.isRssEnabled() ? RSS : NEWSWIRE;
	}

	@Override
	public void requestChanged(NewsRequest request) {
		RssManager manager = RssFeatures.client().getServices().getRssManager();
		manager.getFeeds().notifyWatchers(new LinkedHashSet<Article>(request.getArticles()));
	}
}
