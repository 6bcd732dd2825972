package feature.wizard;

/** What a page's prepare step tells the wizard. */
public enum PageResult {
	READY
}
