package feature.rss;

/**
 * Decides which news items a request shows.
 */
public interface ItemFilter {

	boolean accepts(NewsItem entry);
}
