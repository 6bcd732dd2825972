package feature.rss;

/**
 * What a news request collects.
 */
public enum AggregatorSource {
	NEWS
}
