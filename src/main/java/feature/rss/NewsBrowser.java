package feature.rss;

/**
 * A view that shows news, and the engine it asks for them.
 */
public interface NewsBrowser {

	RssManager getAggregator();
}
