package jcolumn;

import jclient.Article;
import jclient.TableRow;

/**
 * The column (id 3004) that describes the contract of an order in one piece of text.
 */
public class OrderContractSingleDescColumn extends Column {

    public static final int ID = 3004;

    public OrderContractSingleDescColumn() {
        super(ID, 0);
        setTitle("Contract");
    }

    @Override
    public Object getDisplayValue(TableRow row) {
        Article article = row.getOrder() != null && row.getOrder().getArticle() != null ? row.getOrder().getArticle()
                : row.getArticle();
        if (article == null) {
            return null;
        }
        return article.getDescription() != null ? article.getDescription() : article.getSymbol();
    }
}
