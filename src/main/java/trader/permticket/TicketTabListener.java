/*
 * Tab callback that fills a newly ready ticket tab with an instrument and an order, and ignores
 * errors. onTabReady marks the tab as loading. With the flag false, an empty instrument only shows
 * the ticket and stores the empty article. Otherwise an empty order stores the article and a
 * non-empty order stores the order with its callback, and in both cases the ticket is shown and
 * the order opened.
 */
package trader.permticket;

import jclient.Article;
import jclient.Order;

import trader.order.TicketCallback;
import trader.tab.TabCallback;
import trader.tab.TabContent;
import trader.tab.TabPlacement;

class TicketTabListener
		implements TabCallback {
	final TabPlacement tabs;
	final ClassicOrderTicket ticket;
	final Article instrument;
	final PersistentOrderTicket handler;
	final Order order;
	final TicketCallback orderAction;
	final PersistentOrderTicketManager owner;

	TicketTabListener(PersistentOrderTicketManager owner, TabPlacement tabs,
			ClassicOrderTicket ticket, Article instrument,
			PersistentOrderTicket handler, Order order,
			TicketCallback orderAction) {
		this.owner = owner;
		this.tabs = tabs;
		this.ticket = ticket;
		this.instrument = instrument;
		this.handler = handler;
		this.order = order;
		this.orderAction = orderAction;
	}

	@Override
	public void onTabReady(TabContent content) {
		this.tabs.setLoading(this.ticket.createTab(), true);
		boolean isEmpty = Article.isEmpty(this.instrument);
		if (!OrderEntryMode.flag) {
			if (isEmpty) {
				this.ticket.show(true);
				this.handler.getState().setArticle(this.instrument);
				return;
			}
			// From here isEmpty refers to the order: a non-empty instrument with an empty order
			// only has its article set before the order is opened.
			isEmpty = Order.isEmpty(this.order);
		}
		if (isEmpty) {
			this.handler.getState().setArticle(this.instrument);
			if (OrderEntryMode.flag) {
				this.handler.getState().setOrder(this.order, this.orderAction);
			}
		} else {
			this.handler.getState().setOrder(this.order, this.orderAction);
		}
		this.ticket.show(true);
		this.orderAction.open(this.order, this.ticket.createTab());
	}

	@Override
	public void onError(String id) {
	}
}
