package trader.action;

import java.util.Collections;
import java.util.List;

import jclient.Order;

/** A view that holds orders that actions can work on. */
public interface IOrders {
	/** For views that hold no orders. */
	IOrders NONE = new IOrders() {
		public List<Order> getOrders() {
			return Collections.emptyList();
		}
	};

	List<Order> getOrders();
}
