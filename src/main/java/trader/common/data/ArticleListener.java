package trader.common.data;

import jclient.Article;

/**
 * Told of each update of a subscribed article. A listener overrides whichever of the methods
 * suits it; articleChanged hands on to onArticle, and onArticle to onResult.
 */
public interface ArticleListener {
	default void articleChanged(Article article) {
		onArticle(article);
	}

	default void onArticle(Article article) {
		onResult(article);
	}

	default void onResult(Article article) {
	}
}
