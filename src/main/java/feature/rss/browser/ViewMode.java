package feature.rss.browser;

/**
 * How a news panel shows its request: as a styled list with the story beside it, or as a
 * newswire.
 */
public enum ViewMode {
	DEFAULT, NEWSWIRE
}
