package trader.option.combo;

import jclient.Article;
import jclient.MarketRecord;

import jcomb.ComboLeg;
import jcomb.data.LegValue;

/**
 * The size a leg adds to the combination's bid: a bought leg its bid size, a sold leg minus its ask
 * size, times the leg's ratio.
 */
class BidSizeValue implements LegValue {
	final BidAskSizeColumn column;

	BidSizeValue(BidAskSizeColumn column) {
		this.column = column;
	}

	public double valueOf(ComboLeg leg) {
		return legSize(leg, true);
	}

	/** The leg's part of the bid (bid true) or ask size of the combination; NaN without a size. */
	static double legSize(ComboLeg leg, boolean bid) {
		Article article = leg.getArticle();
		MarketRecord record = Article.isMissing(article) ? null : article.getRecord();
		if (record == null) {
			return Double.NaN;
		}
		boolean buy = leg.getSide() != 'S' && leg.getSide() != '2';
		double size = buy == bid ? record.getBidSize() : record.getAskSize();
		return (buy ? size : -size) * leg.getRatio();
	}
}
