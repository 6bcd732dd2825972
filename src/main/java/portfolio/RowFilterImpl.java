/*
 * Row filter that accepts only orders whose isAvailable is true; the row data is not consulted.
 */
package portfolio;

import jclient.Order;

final class RowFilterImpl implements RowFilter {
	@Override public boolean matches(RowData clip, Order order) { return order.isAvailable(); }
}
