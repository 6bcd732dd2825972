package feature.rss;

import java.util.Date;

/**
 * A fetch of the news of a request, from a date on (all news when the date is null).
 */
public class NewsQuery {

	private final RssAggregator<NewsItem> target;
	private final Date since;

	public NewsQuery(RssAggregator<NewsItem> target, Date since) {
		this.target = target;
		this.since = since;
	}

	public RssAggregator<NewsItem> getTarget() {
		return target;
	}

	public Date getSince() {
		return since;
	}

	@Override
	public String toString() {
		return "NewsQuery[" + target.getName() + (since == null ? "" : " since " + since) + "]";
	}
}
