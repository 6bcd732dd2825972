package feature.crossentry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.crossorder.CrossOrderPair;

import jclient.Order;

import trader.permticket.PersistentOrderTicket;
import trader.permticket.embed.EmbedOrderState;

/**
 * The state of the cross entry ticket. Each cross it places is kept under the order it was built
 * from, and the ticket goes on with the first order of the cross.
 */
public class ActivityLoader extends EmbedOrderState {
	private final Map<Order, CrossOrderPair> crossOrders = new ConcurrentHashMap<Order, CrossOrderPair>();

	public ActivityLoader(PersistentOrderTicket owner) {
		super(owner);
	}

	public void addCrossOrder(Order original, CrossOrderPair pair) {
		crossOrders.put(original, pair);
		setOrder(pair.getFirst());
	}
}
