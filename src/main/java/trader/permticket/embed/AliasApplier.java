package trader.permticket.embed;

import jclient.Order;

import jutils.KeyedChangeListener;

/** Sends the order it is bound to to the client's default account alias. */
class AliasApplier implements KeyedChangeListener<Order> {
	private final String alias;
	private Order order;

	AliasApplier(OrderTicketPanel panel, String alias) {
		this.alias = alias;
	}

	@Override
	public void bind(Order item) {
		this.order = item;
	}

	@Override
	public void onChange(Order item) {
		// only the order it was bound to takes the alias
		if (order != null && item != order)
			return;
		item.setAccount(alias);
	}
}
