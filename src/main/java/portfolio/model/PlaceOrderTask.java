package portfolio.model;

import jclient.Article;
import jclient.OrderCreator;

import trader.order.OrderCallback;

/**
 * Runnable that passes the order to dispatchOrderLater only when run, not when constructed.
 */
final class PlaceOrderTask implements Runnable {
	final Article quote;
	final OrderCreator creator;
	final OrderCallback orderListener;
	
	PlaceOrderTask(Article quote, OrderCreator creator, OrderCallback orderListener) {
		this.quote = quote;
		this.creator = creator;
		this.orderListener = orderListener;
	}
	
	@Override
	public void run() {
		InvestmentModel2.orderService().dispatchOrderLater( quote, creator, orderListener);
	}
}
