package feature.rss;

/**
 * State shared by the news classes.
 */
final class RssGlobals {

	/** Nonzero only in a debugging run, where the loaders take their alternative paths. */
	static int controlFlag;

	private RssGlobals() {
	}
}
