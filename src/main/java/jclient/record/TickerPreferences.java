package jclient.record;

import jclient.Article;
import jclient.MarketRecord;

/**
 * How tickers are shown: whether the wide ticker format and the tagging of contracts are on, and
 * what the market data of a ticker allows.
 */
public class TickerPreferences {

	/** Whether the wide ticker format is on. */
	public static final class Settings {
		private boolean enabled;

		public boolean isEnabled() {
			return enabled;
		}
	}

	private final Settings settings = new Settings();
	private boolean taggingEnabled;

	public Settings getSettings() {
		return settings;
	}

	public boolean isTaggingEnabled() {
		return taggingEnabled;
	}

	/** Whether the ticker's market record holds data. */
	public boolean hasData(Article article, KeepAlivePreference preference) {
		MarketRecord record = Article.isEmpty(article) ? null : article.getMarketRecord();
		return record != null && record.hasData();
	}

	/** Whether trading the ticker is restricted. */
	public boolean isRestricted(Article article) {
		MarketRecord record = Article.isEmpty(article) ? null : article.getMarketRecord();
		return record != null && record.isRestricted();
	}
}
