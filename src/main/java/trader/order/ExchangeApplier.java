package trader.order;

import java.util.Comparator;

import belvalio.AlgoExchangeSettings;

import feature.details.order.components.OrderLineFormat;

import jclient.Order;

import jutils.ChartUtils;

/**
 * Applies what the exchange sent back, or the algo settings of an exchange, to an order; orders
 * orders for sending; and writes the one-line description of an order.
 */
public final class ExchangeApplier {
	/** Orders the orders by their order id, the older first. */
	public static final Comparator<Order> ORDER_COMPARATOR = new Comparator<Order>() {
		public int compare(Order a, Order b) {
			return Long.compare(id(a), id(b));
		}

		private long id(Order o) {
			Object id = o.getOrderId();
			return id instanceof Number ? ((Number) id).longValue() : Long.MAX_VALUE;
		}
	};

	private ExchangeApplier() {
	}

	/** Sets the order status that the exchange reported. */
	public static void apply(Order order, char status) {
		order.setStatus(status);
	}

	/** Applies the algo settings of the exchange to the order. */
	public static void apply(String exchange, Order order, AlgoExchangeSettings settings) {
		settings.applyTo(order, exchange);
	}

	/**
	 * The one-line description of an order: the label (such as the side) when there is one, then
	 * the quantity and symbol; the long form adds the order type and limit price. For an order
	 * model, the label is its line data, which is the line.
	 */
	public static String formatOrderLine(Object order, Object label, OrderLineFormat format) {
		if (!(order instanceof Order)) return label == null ? "" : label.toString();
		Order o = (Order) order;
		StringBuilder line = new StringBuilder();
		if (label != null) line.append(label).append(' ');
		line.append(o.getQuantity()).append(' ').append(o.getArticle().getSymbol());
		if (format == OrderLineFormat.LONG) {
			line.append(' ').append(o.getOrderType());
			if (ChartUtils.isValid(o.getLimitPrice())) line.append(' ').append(o.getLimitPrice());
		}
		return line.toString();
	}
}
