/*
 * Hands a quote, order creator and listener to the order session's dispatchOrderLater when run, so
 * placing the order happens on whatever thread runs the task.
 */
package portfolio.model;

import jclient.Article;
import jclient.OrderCreator;

import trader.order.OrderListener;

final class PlaceOrderTask implements Runnable {
	final Article quote;
	final OrderCreator creator;
	final OrderListener orderListener;
	
	PlaceOrderTask(Article quote, OrderCreator creator, OrderListener orderListener) {
		this.quote = quote;
		this.creator = creator;
		this.orderListener = orderListener;
	}
	
	@Override
	public void run() {
		AccountInvestmentPlan.orderSession().dispatchOrderLater( quote, creator, orderListener);
	}
}
