package feature.volatilitylab.volatilitycharttool;

import jalrotor.models.Callback;

import jclient.Article;

/**
 * Takes the underlying that the lookup for the presenter's article found as the presenter's
 * subscription, unless the presenter moved to another article meanwhile, and refreshes it.
 */
class UnderlyingLookupCallback implements Callback<Article> {
	final VolatilityChartTool owner;
	final Article article;

	UnderlyingLookupCallback(VolatilityChartTool owner, Article article) {
		this.owner = owner;
		this.article = article;
	}

	@Override
	public void execute(Article underlying) {
		if (owner.getArticle() == article) {
			VolatilityChartTool.setSubscription(owner, underlying);
			owner.getHost().refreshAsync();
		}
	}
}
