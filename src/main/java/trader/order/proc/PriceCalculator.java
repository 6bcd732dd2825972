package trader.order.proc;

import jclient.Article;
import jclient.MarketRecord;
import jclient.Order;
import jclient.OrderCreator;

import jfix.Side;

import belvalio.PriceTypeQuantityUnit;

import jmarketrules.PriceRounding;

import jutils.ChartUtils;

import trader.common.tag.ChainTags;
import trader.order.Unit;

/**
 * Works out the default price of a new order from the market and the default of its price kind:
 * the price the default starts from (bid, ask, last, mark...) moved by the default's offset to the
 * passive side of the order, and the rounding of a price to the contract's tick.
 */
public final class PriceCalculator {

	/** The price step that prices are rounded to when the contract gives none. */
	private static final double TICK = 0.01;

	private PriceCalculator() {
	}

	/**
	 * @param tag names the default in the log when the market has no price for it
	 * @param applyCeiling whether a buy price stays at most the ask and a sell price at least the bid
	 * @return Double.MAX_VALUE when the market gives no price to start from
	 */
	public static double calculateDefaultPrice(OrderCreator creator, Order order, Article article,
			PriceTypeQuantityUnit priceDefault, ChainTags tag, boolean applyCeiling) {
		if (priceDefault == null || Article.isEmpty(article)) {
			return Double.MAX_VALUE;
		}
		MarketRecord record = article.getMarketRecord();
		boolean buy = Side.isBuy(creator.getFixSide());
		double base;
		switch (priceDefault.getPriceType()) {
		case BID:
			base = record.getBid();
			break;
		case ASK:
			base = record.getAsk();
			break;
		case MARK_PRICE:
			base = record.getMark();
			break;
		case LAST_OR_CLOSE:
			base = ChartUtils.isValid(record.getLast()) ? record.getLast() : record.getClose();
			break;
		case LIMIT:
			base = order.getLimitPrice();
			break;
		default:
			base = buy ? record.getBid() : record.getAsk();
			break;
		}
		if (!ChartUtils.isValid(base)) {
			ChartUtils.log("No market price for " + tag.getText() + " of " + article);
			return Double.MAX_VALUE;
		}
		double offset = priceDefault.getUnit() == Unit.PERCENT ? base * priceDefault.getQuantity() / 100
				: priceDefault.getQuantity() * TICK;
		double price = buy ? base - offset : base + offset;
		if (applyCeiling) {
			if (buy && ChartUtils.isValid(record.getAsk())) {
				price = Math.min(price, record.getAsk());
			} else if (!buy && ChartUtils.isValid(record.getBid())) {
				price = Math.max(price, record.getBid());
			}
		}
		return price;
	}

	/**
	 * Rounds the price to the contract's tick: a buy down and a sell up, so that the price never pays more
	 * than asked, or the nearest tick when aggressive.
	 */
	public static double roundPrice(boolean aggressive, Article article, double price, char side) {
		if (!ChartUtils.isValid(price)) {
			return price;
		}
		double tick = Article.isEmpty(article) || article.getMarketRules() == null ? TICK : article.getMarketRules().getIncrements().incrementFor(price);
		double ticks = price / tick;
		if (aggressive) {
			ticks = Math.rint(ticks);
		} else {
			ticks = Side.isBuy(side) ? Math.floor(ticks + 1e-9) : Math.ceil(ticks - 1e-9);
		}
		return PriceRounding.round(ticks * tick, tick);
	}
}
