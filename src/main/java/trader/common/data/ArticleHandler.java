package trader.common.data;

import jclient.Article;

/**
 * Handed an article that a lookup resolved. A handler overrides whichever of the methods suits
 * it; handle hands on to onArticleResolved.
 */
public interface ArticleHandler {
	default void handle(Article article) {
		onArticleResolved(article);
	}

	default void onArticleResolved(Article article) {
	}
}
