package trader.common.data;

import jclient.Article;

/**
 * Takes the articles that a request hands on.
 */
public interface ArticleSink {
	void accept(Article article);
}
