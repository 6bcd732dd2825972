package portfolio;

import jclient.Order;

/** Decides whether a row of an order shows in a portfolio's orders panel. */
public interface RowFilter {

	boolean matches(RowData clip, Order order);
}
