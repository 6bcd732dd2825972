package trader.extendedentry.attached;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import jfix.Side;

import jibtypes.OrderType;

import jutils.ChartUtils;

import trader.common.hotkey.HotkeyHandler;
import trader.order.proc.CloningType;

/**
 * Makes the orders attached to a parent order: a profit taker (a limit order) and a stop loss (a
 * stop order), both on the other side of the parent for its quantity, a set distance from the
 * parent's price.
 */
public final class AttachedOrderFactory {

	/** The distance of the attached prices from the parent's price, as a part of it. */
	private static final double OFFSET = 0.01;

	private AttachedOrderFactory() {
	}

	/** @param handler the hotkeys of the window that asked for the orders */
	public static List<Order> createAttachedOrders(Order parent, HotkeyHandler handler, boolean profitTaker,
			boolean stopLoss) {
		List<Order> children = new ArrayList<Order>();
		double price = parent.getLimitPrice();
		if (!ChartUtils.isValid(price)) {
			return children;
		}
		boolean buy = Side.isBuy(parent.getSide());
		double step = price * OFFSET;
		if (profitTaker) {
			Order child = createChild(parent);
			child.setOrderType(OrderType.LIMIT);
			child.setLimitPrice(buy ? price + step : price - step);
			children.add(child);
		}
		if (stopLoss) {
			Order child = createChild(parent);
			child.setOrderType(OrderType.STOP);
			child.setStopPrice(buy ? price - step : price + step);
			children.add(child);
		}
		return children;
	}

	private static Order createChild(Order parent) {
		Order child = new Order(parent, CloningType.DUPLICATE);
		child.setSide(Side.reverseSide(parent.getSide()));
		child.setAttached(true);
		return child;
	}
}
