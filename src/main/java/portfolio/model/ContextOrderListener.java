/*
 * Wraps an order callback so that each order is stamped with the request id of the owner's
 * PriceUpdate before it goes to the delegate with the same listener.
 */
package portfolio.model;

import jclient.Order;

import trader.order.OrderCallback;
import trader.order.OrderListener;

class ContextOrderListener implements OrderCallback {
	final OrderCallback delegate;
	final PricedPositionLevel owner;

	ContextOrderListener(PricedPositionLevel owner, OrderCallback delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}
	
	@Override
	public void onOrder(Order order, OrderListener ol) {
		order.setRequestId( PriceUpdate.getId( owner.update));
		delegate.onOrder( order, ol);
	}
}
