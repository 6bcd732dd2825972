package feature.rss;

import jclient.Article;

import trader.common.data.AsyncListener;

/**
 * Loads an incomplete article on the news worker, then adds it to the request.
 */
class ArticleLoadTask implements Runnable {

	final RssManager manager;
	final RssAggregator<NewsItem> aggregator;
	final Article article;
	final AsyncListener listener;

	ArticleLoadTask(RssManager manager, RssAggregator<NewsItem> aggregator, Article article, AsyncListener listener) {
		this.manager = manager;
		this.aggregator = aggregator;
		this.article = article;
		this.listener = listener;
	}

	@Override
	public void run() {
		article.load(new ArticleLoadHandler(manager, aggregator, listener, article));
	}
}
