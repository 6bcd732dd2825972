package jcolumn.quotedetails;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TableRow;

import jcolumn.Column;

/**
 * A column of a price group that shows one field of the row contract's market record, by id: 3 bid
 * size, 4 bid, 5 ask, 6 ask size, 14 position; empty while the field has no value.
 */
public class QuoteFieldColumn extends Column {

	public QuoteFieldColumn(int id, int type) {
		super(id, type);
	}

	@Override
	public Object getDisplayValue(TableRow row) {
		Article contract = row == null ? null : row.getArticle();
		MarketRecord record = Article.isEmpty(contract) ? null : contract.getMarketRecord();
		if (record == null) {
			return null;
		}
		switch (getId()) {
		case 3:
			return size(record.getBidSize());
		case 4:
			return price(record.getBid());
		case 5:
			return price(record.getAsk());
		case 6:
			return size(record.getAskSize());
		case 14:
			return size(contract.getPosition());
		default:
			return null;
		}
	}

	private static String price(double p) {
		return MarketRecord.isValid(p) && p != 0 ? String.valueOf(p) : null;
	}

	private static String size(double s) {
		return MarketRecord.isValid(s) ? String.valueOf((long) s) : null;
	}
}
