package feature.rss;

import jalrotor.models.Callback;

import jclient.Article;

import trader.common.data.AsyncListener;

/**
 * Adds a loaded article to the request and tells the listener, unless the news are shut down.
 */
class ArticleLoadHandler implements Callback<Article> {

	final RssManager manager;
	final RssAggregator<NewsItem> aggregator;
	final AsyncListener listener;
	final Article article;

	ArticleLoadHandler(RssManager manager, RssAggregator<NewsItem> aggregator, AsyncListener listener, Article article) {
		this.manager = manager;
		this.aggregator = aggregator;
		this.listener = listener;
		this.article = article;
	}

	@Override
	public void execute(Article value) {
		if (manager.isDestroyed() || aggregator.isClosed()) {
			return;
		}
		manager.updateAggregator(aggregator, value == null ? article : value);
		if (listener != null) {
			listener.onAsyncLoaded();
		}
	}
}
