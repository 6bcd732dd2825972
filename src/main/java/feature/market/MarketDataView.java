package feature.market;

import jclient.Article;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import feature.slb.SlbLabels;

/**
 * A view of the market data of a contract, in a top view, kept alive as the preference says. A
 * view that shows stock loan fields takes their texts from its stock loan data.
 */
public abstract class MarketDataView {
	private final Article article;

	/** The view shows the contract in the top view, kept alive as the preference says; the base keeps the contract. */
	protected MarketDataView(Article article, TopView topView, KeepAlivePreference preference) {
		this.article = article;
	}

	/** The contract whose market data the view shows. */
	protected Article getMarketData() {
		return article;
	}

	/** The stock loan data of the contract, which the stock loan fields show. */
	protected abstract SlbLabels getSlbData();
}
