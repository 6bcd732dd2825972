package trader.common.data.table;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.TableRow;

/**
 * Finds the row that holds the article itself, as its position or its article.
 */
public class ArticleMatcher implements RowMatcher {
	private final Article article;

	public ArticleMatcher(Article article) {
		this.article = article;
	}

	public boolean matches(TableRow row) {
		return row.getArticle() == article || row instanceof BaseQuoteRow && ((BaseQuoteRow) row).getPosition() == article;
	}
}
