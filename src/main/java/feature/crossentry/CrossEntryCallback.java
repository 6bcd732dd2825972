/*
 * Tab-open callback that shows the cross-entry window once its tab content exists, then loads
 * either the ticket's contract or the order into it. A valid ticket always wins. Otherwise the
 * target is the ticket for a new order, or the order's own contract. If the window model is a
 * ContractFilter that rejects the target, loading is skipped. Failures are ignored.
 */
package feature.crossentry;

import jclient.Article;
import jclient.Order;

import veldaren.wintab.ContractFilter;

import trader.order.OrderLoadListener;
import trader.tab.TabArea;
import trader.tab.TabContent;
import trader.tab.TabOpenCallback;

class CrossEntryCallback implements TabOpenCallback {
	final TabArea tab;
	final CrossEntryWindow window;
	final Article ticket;
	final CrossEntryPlugin host;
	final Order order;
	final OrderLoadListener loadListener;
	final RegistryAccessTag owner;

	CrossEntryCallback(RegistryAccessTag owner, TabArea tab,
		CrossEntryWindow window, Article ticket,
		CrossEntryPlugin host, Order order,
		OrderLoadListener loadListener) {
		super();
		this.owner = owner;
		this.tab = tab;
		this.window = window;
		this.ticket = ticket;
		this.host = host;
		this.order = order;
		this.loadListener = loadListener;
	}

	@Override
	public void onOpened(TabContent c) {
		tab.show(window.getWindow(), true);

		// A valid ticket contract is loaded directly, skipping the order and filter checks.
		boolean isOrderValid = Article.isValid(ticket);

		if (isOrderValid) {
			window.showTab(true);

			host.getLoader().setContract(ticket);
			return;
		}

		Article target = Order.isNew(order)
				? ticket
				: order.getContract();

		boolean useWintab = window.getModel() instanceof ContractFilter;

		if (useWintab
				&& !((ContractFilter) window.getModel()).accepts(target)) {
			window.showTab(true);

			// A rejected contract still shows the tab and notifies the listener, but nothing is
			// loaded.
			loadListener.onLoaded(
				order,
				window.getWindow());
			return;
		}

		boolean isNew = Order.isNew(order);

		if (isNew) {
			host.getLoader().setContract(ticket);
		} else {
			host.getLoader().loadOrder(order, loadListener);
		}

		window.showTab(true);

		// The listener is notified after the tab is shown; for an existing order, loadOrder has
		// also been given the same listener.
		loadListener.onLoaded(order, window.getWindow());
	}

	@Override
	public void onFailed(String msg) {

	}
}
