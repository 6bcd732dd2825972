/*
 * Hook that is told about held orders at rollover and asked to adjust order prices.
 */
package feature.rollover;

import java.util.Collection;

import jclient.OrderPrice;

public interface RolloverHandler {

	public abstract void onRollover( Collection<RolloverState> heldOrders );

	public abstract OrderPrice adjust( OrderPrice orderPrice );

}
