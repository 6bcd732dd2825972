/*
 * Runnable that loads an instrument into a ticket's host state and opens an order on it. With
 * OrderEntryMode.flag false, an empty instrument hides the ticket, stores the empty article and
 * clears the tab's loading state without opening an order. Otherwise the article is stored, the
 * ticket is shown, the order is opened through the callback and loading is cleared.
 */
package trader.permticket;

import jclient.Article;
import jclient.Order;

import veldaren.wintab.ArticleTab;

import trader.order.TicketCallback;
import trader.tab.TabPlacement;

class SubmitOrderTask implements Runnable {
	final ClassicOrderTicket ticket;
	final Article instrument;
	final TicketCallback order;
	final Order orderType;
	final TabPlacement tabs;
	final PersistentOrderTicketManager owner;

	SubmitOrderTask(PersistentOrderTicketManager owner,
			ClassicOrderTicket ticket, Article instrument,
			TicketCallback order, Order orderType, TabPlacement tabs) {
		this.owner = owner;
		this.ticket = ticket;
		this.instrument = instrument;
		this.order = order;
		this.orderType = orderType;
		this.tabs = tabs;
	}

	@Override
	public void run() {
		ArticleTab tabContent = (ArticleTab) this.ticket.getHost().getState();
		if (!OrderEntryMode.flag) {
			if (Article.isEmpty(this.instrument)) {
				this.ticket.show(false);
				tabContent.setArticle(this.instrument);
				if (!OrderEntryMode.flag) {
					this.tabs.setLoading(this.ticket.createTab(), false);
					return;
				}
			}
			// Set before show(true), so the ticket already holds the new instrument when it
			// appears.
			tabContent.setArticle(this.instrument);
			this.ticket.show(true);
		}
		this.order.open(this.orderType, this.ticket.createTab());
		// The tab's loading indicator is turned off on every path through this run.
		this.tabs.setLoading(this.ticket.createTab(), false);
	}
}
