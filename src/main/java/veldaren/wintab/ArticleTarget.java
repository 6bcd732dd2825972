package veldaren.wintab;

import jclient.Article;

/**
 * The content of a tab that takes the contract it is given.
 */
public interface ArticleTarget {

    void setArticle(Article article);
}
