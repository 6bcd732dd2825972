package jclient.record;

import jclient.Article;
import jclient.MarketRecord;

/**
 * Whether the market data of a contract comes delayed (the user has no live data for it).
 */
public final class DelayedData {
	private DelayedData() {
	}

	public static boolean isDelayed(Article article) {
		MarketRecord record = Article.isMissing(article) ? null : article.getRecord();
		return record != null && record.hasDelayedData();
	}
}
