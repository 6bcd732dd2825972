package feature.rss.topnews;

/**
 * Told of the top news that the news manager publishes to it.
 */
public interface TopNewsListener {

	void onTopNews(Object news);
}
