package portfolio.model;

import jclient.Order;

/**
 * Keys an order by its account group (OrderAggregator.accountGroupOf). Orders with a zero count get
 * a null key.
 */
final class DescriptionKeyer implements KeyFunction<String> {
	@Override
	public String apply(Order order) {
		if (order.getCount() == 0) {
			return null;
		}
		return OrderAggregator.accountGroupOf(order);
	}
}
