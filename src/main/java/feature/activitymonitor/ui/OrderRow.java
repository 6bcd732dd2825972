/*
 * Immutable pairing of a table row with a flag. The order details are converted from the row again
 * on each getOrderInfo call.
 */
package feature.activitymonitor.ui;

import jclient.Order;
import jclient.TableRow;

public class OrderRow
{
	private final TableRow order;

	private final boolean flagged;

	public TableRow getOrder()
	{
		return order;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public Order getOrderInfo()
	{
		return this.order.toOrder();
	}

	OrderRow(TableRow order, boolean flagged)
	{
		this.order = order;
		this.flagged = flagged;
	}
}
