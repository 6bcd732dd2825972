package veldaren.wintab;

import jclient.Article;

/**
 * A model that decides which of the contracts selected in its window group it takes.
 */
public interface ArticleFilter {

    boolean accept(Article article);
}
