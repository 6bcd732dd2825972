/*
 * An article provider that gives each row the article the row itself holds, with no lookup of its
 * own.
 */
package jtable.row;

import jclient.Article;
import jclient.TableRow;

import jcolumn.model.ArticleProvider;

/**
 * Gives the row's own contract.
 */
public class DefaultArticleProvider implements ArticleProvider {

    @Override
    public Article getArticle(TableRow row) {
        return row.getArticle();
    }
}
