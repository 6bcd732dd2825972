package trader.option.combo;

import jclient.Article;
import jclient.MarketRecord;

import jcomb.ComboLeg;
import jcomb.data.LegValue;

/**
 * The price a leg adds to the combination's bid: a bought leg its bid, a sold leg minus its ask,
 * times the leg's ratio.
 */
class BidPriceValue implements LegValue {
	final BidAskPriceColumn column;

	BidPriceValue(BidAskPriceColumn column) {
		this.column = column;
	}

	public double valueOf(ComboLeg leg) {
		return legPrice(leg, true);
	}

	/** The leg's part of the bid (bid true) or of the ask of the combination; NaN without a price. */
	static double legPrice(ComboLeg leg, boolean bid) {
		Article article = leg.getArticle();
		MarketRecord record = Article.isMissing(article) ? null : article.getRecord();
		if (record == null) {
			return Double.NaN;
		}
		boolean buy = leg.getSide() != 'S' && leg.getSide() != '2';
		double price = buy == bid ? record.getBid() : record.getAsk();
		return (buy ? price : -price) * leg.getRatio();
	}
}
