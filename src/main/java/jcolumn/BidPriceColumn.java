package jcolumn;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;

import ji18n.Language;

import trader.common.PriceFormatter;

/**
 * The bid price of the row's contract; a click on it sells (type 4). Empty without a bid.
 */
public class BidPriceColumn extends Column {
	public static final int ID = 84;

	public BidPriceColumn() {
		super(ID, 4);
		setHeaderText(Language.getString("Bid"));
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		Article article = row == null ? null : row.getArticle();
		MarketRecord record = Article.isEmpty(article) ? null : article.getRecord();
		return record == null ? "" : PriceFormatter.format(article, record.getBid());
	}
}
