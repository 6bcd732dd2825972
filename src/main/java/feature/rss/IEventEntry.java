package feature.rss;

/**
 * An entry of the news table.
 */
public interface IEventEntry {

	/** The columns a news item is shown in. */
	enum Column {
		TIME, SOURCE, HEADLINE
	}
}
