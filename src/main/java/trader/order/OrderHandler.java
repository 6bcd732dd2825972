package trader.order;

import java.awt.Component;

import jclient.Order;

import trader.tab.Tab;

/**
 * Takes an order once it has been submitted, opened in a ticket tab, or sent from a page. As a
 * ticket callback, it hears what becomes of an order it handed to a ticket.
 */
public interface OrderHandler extends TicketCallback {
	/** Leaves a submitted order as it is. */
	OrderHandler DEFAULT = new OrderHandler() {
		public void handle(Order order) {
		}
	};

	void handle(Order order);

	/** Opens the order in the ticket tab; the handler takes it. */
	default void open(Order order, Tab tab) {
		handle(order);
	}

	/** An order loaded into a ticket is taken as opened there. */
	default void onLoaded(Order order, Component window) {
		handle(order);
	}

	/** Submits the order from the page; the handler takes it. */
	default void submit(Order order, Component page) {
		handle(order);
	}
}
