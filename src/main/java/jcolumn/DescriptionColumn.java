package jcolumn;

import jclient.Article;
import jclient.TableRow;

/**
 * Column showing the description of a row's contract.
 */
public class DescriptionColumn extends Column {

    public DescriptionColumn(int id, int type) {
        super(id, type);
    }

    /** The description of the contract; empty for none. */
    public static String describe(Article article) {
        if (article == null) {
            return "";
        }
        String d = article.getDescription();
        return d == null ? "" : d;
    }

    public static String getDescription(Article article) {
        return describe(article);
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        return row == null ? null : describe(row.getArticle());
    }
}
