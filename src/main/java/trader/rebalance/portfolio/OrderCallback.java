package trader.rebalance.portfolio;

import jclient.Order;
import jclient.TableRow;

import trader.order.OrderListener;
import trader.rebalance.portfolio.IRebalanceRow.ValueType;

/**
 * The order that brings a row to its target was placed: the target's action is done, and the row
 * shows again.
 */
class OrderCallback implements trader.order.OrderCallback {

	private final RebalanceItem row;

	OrderCallback(RebalanceItem row) {
		this.row = row;
	}

	public void onOrder(Order order, OrderListener listener) {
		if (row.getValueType() == ValueType.ACTION) {
			row.setTarget(null, ValueType.CLEAR);
		}
		if (row instanceof TableRow) {
			((TableRow) row).fireRowChanged();
		}
	}
}
