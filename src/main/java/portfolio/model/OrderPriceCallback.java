/*
 * Waits for a default price before an order is dispatched. A price and a no-price reply both log
 * the order's side, quantity, contract and account, and then dispatch the same order with the
 * stored listener. The price itself appears only in the log line.
 */
package portfolio.model;

import jclient.Article;
import jclient.DataClient;
import jclient.OrderCreator;
import jclient.record.PriceInfo;

import jfix.Side;

import trader.order.OrderListener;

class OrderPriceCallback implements DataClient {
	final AccountInvestmentPlan owner;
	final OrderCreator orderCaller;
	final Article quote;
	final OrderListener orderListener;
	
	OrderPriceCallback(AccountInvestmentPlan orderCreator, OrderCreator orderCaller,
			Article quote, OrderListener orderListener) {
		this.owner = orderCreator;
		this.orderCaller = orderCaller;
		this.quote = quote;
		this.orderListener = orderListener;
	}
	
	@Override
	public void onPrice(double amount, PriceInfo field) {
		AccountInvestmentPlan.logFor( owner, "Creating %s %s %s order for %s with price %s ", 
				new Object[] {
				Side.toLowerText( orderCaller.getSide() ),
				orderCaller.getQuantity(),
				AccountInvestmentPlan.describe( quote),
				orderCaller.getAccount(),
				amount
				});
		AccountInvestmentPlan.dispatch( quote, orderCaller, orderListener);
	}

	@Override
	public void onNoPrice(boolean delta) {
		AccountInvestmentPlan.logFor( owner, "Creating %s %s %s order for %s with no default price", 
				new Object[] {
				Side.toLowerText( orderCaller.getSide() ),
				orderCaller.getQuantity(),
				AccountInvestmentPlan.describe( quote),
				orderCaller.getAccount()
				});
		AccountInvestmentPlan.dispatch( quote, orderCaller, orderListener);
	}

	
}
