package feature.rss;

import feature.rss.newswire.NewsSource;
import feature.rss.newswire.RssSourceCapabilityRule;

import jclient.AppContext;

/**
 * One news subscription: the news of one contract entry from one source. Live subscriptions
 * are the ones the news services are asked to stream.
 */
public class RssContract {

	private final String key;
	private final String sourceId;
	private final boolean live;

	public RssContract(String key, String sourceId, boolean live) {
		this.key = key;
		this.sourceId = sourceId;
		this.live = live;
	}

	public String getKey() {
		return key;
	}

	String getSourceId() {
		return sourceId;
	}

	/** The news source of the subscription; null when the server announced none of its id. */
	public NewsSource<RssConfig> getSource() {
		RssSourceCapabilityRule rule = sourceId == null ? null
				: AppContext.getInstance().getNewsSupport().getSourceRegistry().getSource(sourceId);
		return rule == null ? null : new NewsSource<RssConfig>(rule, false);
	}

	public boolean isLive() {
		return live;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RssContract)) {
			return false;
		}
		RssContract other = (RssContract) o;
		return key.equals(other.key) && (sourceId == null ? other.sourceId == null : sourceId.equals(other.sourceId));
	}

	@Override
	public int hashCode() {
		return key.hashCode() * 31 + (sourceId == null ? 0 : sourceId.hashCode());
	}

	@Override
	public String toString() {
		return "RssContract[" + key + (sourceId == null ? "" : "/" + sourceId) + (live ? ", live" : "") + "]";
	}
}
