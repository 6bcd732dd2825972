package feature.rss.newswire;

import feature.rss.RssConfig;

/**
 * A news source as a newswire view reads it: its rule, and whether the view shows the date of its
 * items as well as their time.
 *
 * @param <T> what the source's items are
 */
public class NewsSource<T> {

	/** The source of the items that name none. */
	public static final NewsSource<RssConfig> DEFAULT = new NewsSource<RssConfig>(RssSourceCapabilityRule.NONE, false);

	private final RssSourceCapabilityRule rule;
	private final boolean detailed;

	public NewsSource(RssSourceCapabilityRule rule, boolean detailed) {
		this.rule = rule;
		this.detailed = detailed;
	}

	public String getId() {
		return rule.getId();
	}

	public RssSourceCapabilityRule getRule() {
		return rule;
	}

	public boolean isDetailed() {
		return detailed;
	}
}
