package trader.order;

import java.awt.Component;

import jclient.Order;

import trader.tab.Tab;
import trader.tab.TabContent;

/** Hears that an order handed to an order ticket has been loaded into the ticket's window. */
public interface TicketCallback {
	/** Hears nothing. */
	TicketCallback NONE = new TicketCallback() {
		public void onLoaded(Order order, Component window) {
		}
	};

	void onLoaded(Order order, Component window);

	/** The order was opened in the ticket's tab: it is loaded into the tab's window. */
	default void open(Order order, Tab tab) {
		onLoaded(order, tab instanceof TabContent ? ((TabContent) tab).getWindow() : null);
	}
}
