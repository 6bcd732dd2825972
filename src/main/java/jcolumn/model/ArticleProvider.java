package jcolumn.model;

import jclient.Article;
import jclient.TableRow;

/**
 * Gives the contract whose values a column shows for a row.
 */
public interface ArticleProvider {

    Article getArticle(TableRow row);
}
