package jbasket;

import jclient.Article;
import jclient.Order;

/**
 * An order of a basket, restored from the report of the server.
 */
public class BasketOrder extends Order {

	public BasketOrder(talrenex.OrderReport report, Article contract) {
		super(report, true, contract);
	}
}
