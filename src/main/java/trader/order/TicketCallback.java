package trader.order;

import java.awt.Component;

import jclient.Order;

/** Hears that an order handed to an order ticket has been loaded into the ticket's window. */
public interface TicketCallback {
	/** Hears nothing. */
	TicketCallback NONE = new TicketCallback() {
		public void onLoaded(Order order, Component window) {
		}
	};

	void onLoaded(Order order, Component window);
}
