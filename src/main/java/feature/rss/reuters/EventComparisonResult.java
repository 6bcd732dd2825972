package feature.rss.reuters;

/**
 * How a news item stands against another version of the same story.
 */
public enum EventComparisonResult {
	NEWER, SAME, OLDER
}
