package portfolio.model;

import jclient.Article;
import jclient.DataClient;
import jclient.OrderCreator;
import jclient.record.PriceInfo;

import jfix.Side;

import trader.order.OrderListener;

/**
 * Logs the order details, then places the order whether or not a price arrived.
 */
class OrderPriceCallback implements DataClient {
	final InvestmentModel2 owner;
	final OrderCreator orderCaller;
	final Article quote;
	final OrderListener orderListener;
	
	OrderPriceCallback(InvestmentModel2 orderCreator, OrderCreator orderCaller,
			Article quote, OrderListener orderListener) {
		this.owner = orderCreator;
		this.orderCaller = orderCaller;
		this.quote = quote;
		this.orderListener = orderListener;
	}
	
	@Override
	public void onPrice(double amount, PriceInfo field) {
		InvestmentModel2.logFor( owner, "Creating %s %s %s order for %s with price %s ", 
				new Object[] {
				Side.toLowerText( orderCaller.getSide() ),
				orderCaller.getQuantity(),
				InvestmentModel2.describe( quote),
				orderCaller.getAccount(),
				amount
				});
		InvestmentModel2.dispatch( quote, orderCaller, orderListener);
	}

	@Override
	public void onNoPrice(boolean delta) {
		InvestmentModel2.logFor( owner, "Creating %s %s %s order for %s with no default price", 
				new Object[] {
				Side.toLowerText( orderCaller.getSide() ),
				orderCaller.getQuantity(),
				InvestmentModel2.describe( quote),
				orderCaller.getAccount()
				});
		InvestmentModel2.dispatch( quote, orderCaller, orderListener);
	}

	
}
