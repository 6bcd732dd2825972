package jcolumn;

import jclient.Article;
import jclient.TableRow;

import jcolumn.model.ArticleSource;

/**
 * Gives the contract whose position a row shows: the linked contract once a row's link is
 * resolved, else the row's own.
 */
class PositionArticleSource implements ArticleSource {

    @Override
    public Article getArticle(TableRow row) {
        return row.isLinked() && row.getLink().isResolved() ? row.getLink().getLinkedArticle() : row.getArticle();
    }
}
