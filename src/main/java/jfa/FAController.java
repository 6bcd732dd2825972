package jfa;

import jclient.Article;
import jclient.OrderCreator;

import jfa.allocations.AllocationParams;

import jmarketrules.MarketRule;

/**
 * The advisor's side of orders: orders allocated among the accounts of a group or profile.
 */
public final class FAController {
	private FAController() {
	}

	/** Whether the order entered is allocated among accounts. */
	public static boolean isAllocationOrder(OrderCreator creator) {
		return !AllocationParams.isEmpty(creator.getAllocationParams());
	}

	/** The quantity that the allocation places: the total, in whole lots of the contract's minimum quantity. */
	public static int getAllocatedQuantity(Article article, OrderCreator creator) {
		MarketRule rule = article == null ? null : article.getMarketRule();
		int lot = rule == null || rule.getMinQuantity() <= 0 ? 1 : rule.getMinQuantity();
		return creator.getTotalQuantity() / lot * lot;
	}
}
