package veldaren.wintab;

import jclient.Article;

/**
 * A model that shows the contract selected in its window group.
 */
public interface ArticleModel {

    boolean canHandle(Article article);

    void setArticle(Article article);
}
