package trader.common.data.table;

import jclient.Article;
import jclient.BaseQuoteRow;
import jclient.TableRow;

/**
 * Finds the row that shows the position: the row whose position has the position's contract id.
 */
public class RowFinder implements RowMatcher {
	private final Article position;

	public RowFinder(Article position) {
		this.position = position;
	}

	public boolean matches(TableRow row) {
		Article other = row instanceof BaseQuoteRow ? ((BaseQuoteRow) row).getPosition() : row.getArticle();
		return !Article.isEmpty(other) && other.getConid() == position.getConid();
	}
}
