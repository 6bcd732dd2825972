package trader.common;

import jclient.Article;

/**
 * Supplies an article on demand, for instance the one whose market rules a computation applies;
 * the article may be null while it is not known yet.
 */
public interface ArticleProvider {

    Article getArticle();
}
