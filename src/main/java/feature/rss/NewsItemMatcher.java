package feature.rss;

/**
 * Watches the news items of a subscription that it is sensitive to.
 */
public interface NewsItemMatcher {

	boolean isSensitiveTo(NewsItem item);
}
