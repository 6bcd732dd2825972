package trader.permticket.embed;

import jclient.Order;

import jfa.allocations.AllocationParams;

import jutils.KeyedChangeListener;

/** Puts the allocation that the order had back on it whenever the order changes. */
class AllocationRestorer implements KeyedChangeListener<Order> {
	private final AllocationParams params;

	AllocationRestorer(OrderTicketPanel panel, AllocationParams params) {
		this.params = params;
	}

	@Override
	public void onChange(Order order) {
		if (params.getAccount() != null && order.getAccountSpec() != params.getAccount())
			order.setAccountSpec(params.getAccount());
	}
}
