package trader.permticket;

import java.util.Set;

import jclient.Order;

import jutils.KeyedChangeListener;

/** Collects the contracts of the orders it visits into a set: each contract once. */
class ContractCollector implements KeyedChangeListener<Order> {
	private final Set articles;

	ContractCollector(Set articles) {
		this.articles = articles;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onChange(Order order) {
		articles.add(order.getArticle());
	}
}
