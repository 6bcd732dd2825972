package trader.order.confirm;

import ia.portfolio.ExposureEntry;

import jclient.Article;
import jclient.MarketRecord;
import jclient.Order;

import jcomb.ComboLeg;

import jutils.ChartUtils;

/**
 * A position that the order under confirmation would add: the order's contract, or one leg of a
 * combo order, with the signed quantity (negative for a sale) and the price it would trade at.
 */
class OrderExposureEntry implements ExposureEntry {
	private final int contractId;
	private final double quantity;
	private final double price;

	OrderExposureEntry(OrderConfirmModel model) {
		Order order = model.getOrder();
		this.contractId = order.getArticle().getConid();
		this.quantity = SidecarOrderPanel.signOf(order.getSide()) * (double) order.getQuantity();
		this.price = priceOf(order.getArticle(), order.getLimitPrice());
	}

	OrderExposureEntry(Order order, ComboLeg leg) {
		this.contractId = leg.getConid();
		boolean legBuy = leg.getSide() != 'S' && leg.getSide() != '2';
		int sign = SidecarOrderPanel.signOf(order.getSide()) * (legBuy ? 1 : -1);
		this.quantity = sign * order.getQuantity() * leg.getRatio();
		this.price = priceOf(leg.getArticle(), Double.NaN);
	}

	/** The limit price, else the last price of the contract; NaN when there is neither. */
	private static double priceOf(Article article, double limit) {
		if (ChartUtils.isValid(limit)) {
			return limit;
		}
		MarketRecord record = Article.isMissing(article) ? null : article.getRecord();
		return record != null && ChartUtils.isValid(record.getLast()) ? record.getLast() : Double.NaN;
	}

	public int getContractId() {
		return contractId;
	}

	public double getQuantity() {
		return quantity;
	}

	public double getPrice() {
		return price;
	}
}
