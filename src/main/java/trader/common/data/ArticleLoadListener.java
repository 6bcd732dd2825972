package trader.common.data;

import jclient.Article;

/**
 * Told when the contract of an article has been loaded, or could not be.
 */
public interface ArticleLoadListener {

	void onLoaded(Article info);

	void onError(String error);
}
