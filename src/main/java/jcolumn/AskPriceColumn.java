package jcolumn;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;

import ji18n.Language;

import trader.common.PriceFormatter;

/**
 * The ask price of the row's contract; a click on it buys (type 5). Empty without an ask.
 */
public class AskPriceColumn extends Column {
	public static final int ID = 85;

	public AskPriceColumn() {
		super(ID, 5);
		setHeaderText(Language.getString("Ask"));
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		Article article = row == null ? null : row.getArticle();
		MarketRecord record = Article.isEmpty(article) ? null : article.getRecord();
		return record == null ? "" : PriceFormatter.format(article, record.getAsk());
	}
}
