package veldaren.wintab;

import jclient.Article;

/**
 * The content of a tab that shows a contract: it takes one and tells whether it holds one.
 */
public interface ArticleTab extends ArticleTarget {

    boolean hasArticle(Article article);
}
