package portfolio.model;

import jalrotor.def.AccountSpec;
import jclient.Article;
import jclient.Order;
import jclient.OrderCreator;
import jclient.currency.PositionLevel;
import trader.order.OrderContext;
import trader.order.OrderListener;

/**
 * A level of an account's position in a contract at a price. Moving to it from another level
 * places the order for the difference; the order carries the update's id as its request id.
 */
class PricedPositionLevel implements PositionLevel {
	final PriceUpdate update;
	private final int level;
	private final double price;
	private final AccountSpec account;

	PricedPositionLevel(PriceUpdate update, int level, double price, AccountSpec account) {
		this.update = update;
		this.level = level;
		this.price = price;
		this.account = account;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public void applyFrom(Article contract, PositionLevel from) {
		int size = level - from.getLevel();
		if (size == 0) {
			return;
		}
		OrderCreator creator = OrderCreator.create(this);
		creator.setAccount(account);
		creator.setSide(size > 0 ? '1' : '2');
		creator.setSize(Math.abs(size));
		creator.setPreview(false);
		final ContextOrderListener stamp = new ContextOrderListener(this, OrderListener.LIVE);
		AccountInvestmentPlan.orderSession().dispatchOrderLater(contract, creator, new OrderListener() {
			@Override
			public void onFill(Order order, OrderContext context) {
				stamp.onOrder(order, this);
			}
		});
	}

	@Override
	public String toString() {
		return level + "@" + price;
	}
}
