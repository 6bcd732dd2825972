/*
 * Rollover handler that changes nothing: it ignores rollover events, and adjust returns the given
 * order price as it is.
 */
package feature.rollover;

import java.util.Collection;

import jclient.OrderPrice;

class IdentityRolloverHandler implements RolloverHandler {

	final RolloverManager context;

	IdentityRolloverHandler( RolloverManager context) {
		this.context = context;
	}

	@Override
	public void onRollover( Collection<RolloverState> heldOrders) {
	}

	@Override
	public OrderPrice adjust( OrderPrice orderPrice ) {
		return orderPrice;
	}

}
