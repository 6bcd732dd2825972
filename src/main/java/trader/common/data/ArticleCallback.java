package trader.common.data;

import jclient.Article;

/**
 * Receives the article that a request asked for, or the reason it failed. A callback overrides
 * whichever of the result methods suits it; onArticle hands on to onSuccess, and onSuccess to
 * onData; onFailure hands on to onError.
 */
public interface ArticleCallback {
	default void onArticle(Article article) {
		onSuccess(article);
	}

	default void onSuccess(Article article) {
		onData(article);
	}

	default void onData(Article article) {
	}

	default void onFailure(String message) {
		onError(message);
	}

	/** The request failed, for the reason given. */
	default void onError(String message) {
	}
}
