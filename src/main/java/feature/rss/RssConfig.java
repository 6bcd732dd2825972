package feature.rss;

/**
 * Read-only description of one configured feed and its display flags.
 */
public interface RssConfig {
	String getName();
	String getUrl();
	String getTitle();
	CopyrightInfo getSettings();
	boolean isSummaryOnly();
	boolean isPersistent();
	boolean isCompact();
	boolean isSelected();
	boolean isEnabled();
}
