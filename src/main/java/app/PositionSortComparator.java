/*
 * Orders account positions by their contract article using ArticleComparison, first mapping any
 * article that Article.isEmpty reports as empty to Article.EMPTY.
 */
package app;

import java.util.Comparator;

import jclient.Article;

import jcolumn.ArticleComparison;

/**
 * Compares positions based on contract article.
 * 
 * 
 */
final class PositionSortComparator implements Comparator<AccountPosition> {

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(AccountPosition position1, AccountPosition position2) {
        
        // Every empty article collapses to the single EMPTY value, so all such positions compare
        // alike.
        Article a1 = Article.isEmpty(position1.getArticle()) ? Article.EMPTY : position1.getArticle();
        Article a2 = Article.isEmpty(position2.getArticle()) ? Article.EMPTY : position2.getArticle();
        return ArticleComparison.compare(a1, a2);
    }
    
}
