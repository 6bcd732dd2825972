package trader.order.entry;

import javax.swing.JOptionPane;

import feature.details.order.components.OrderLineFormat;
import feature.group.ConfirmCallback;

import jclient.AppContext;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.Side;

import trader.order.ExchangeApplier;
import trader.order.OrderHandler;
import trader.order.OrderSession;
import trader.order.confirm.OrderConfirmation;

/**
 * The dialog that shows an order before the ticket's action on it: an order to transmit is sent
 * once the user confirms it there; an accepted order is shown as accepted.
 */
public class OrderDialog {
	/** A working order, and a copy of it as the server holds it, kept before a ticket wrote its fields into it. */
	private Order held;
	private Order heldCopy;

	/** Keeps the order, if it works at the server, as it is now: the next preview's Cancel puts it back so. */
	public void hold(Order order) {
		held = order != null && order.isSubmitted() ? order : null;
		heldCopy = held == null ? null : new Order(held);
		if (heldCopy != null) {
			heldCopy.setExchange(held.getExchange());
		}
	}

	/** Puts an order held by {@link #hold} back as the server holds it: nothing of the ticket's is sent. */
	public void restore(Order order) {
		restore(order, held == order ? heldCopy : null);
		held = null;
	}

	private static void restore(Order order, Order was) {
		if (was != null) {
			order.setQuantity(was.getQuantity());
			order.setOrderType(was.getOrderType());
			order.setExchange(was.getExchange());
			order.setLimitPrice(was.getLimitPrice());
			order.updateState();
		}
	}

	public void handleAction(final Order order, Action action) {
		final Order was = held == order ? heldCopy : null;
		held = null;
		if (action == Action.ACCEPT) {
			JOptionPane.showMessageDialog(AppContext.getDialogParent(), describe(order), action.name(),
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		OrderConfirmation.confirm(null, order, OcoScope.ALL_OCO_GROUPED, new ConfirmCallback() {
			@Override
			public void onOK() {
				OrderSession.getInstance().transmit(order, false, true, true, OcoScope.ALL_OCO_GROUPED,
						OrderHandler.DEFAULT);
			}

			@Override
			public void onCancel() {
				// nothing is sent: a working order goes on as the server holds it, without the ticket's fields
				restore(order, was);
			}
		});
	}

	static String describe(Order order) {
		return ExchangeApplier.formatOrderLine(order, Side.getLocalText(order.getSide(), false), OrderLineFormat.LONG);
	}

	/** What the order dialog does with the order it shows: send it, or accept it without sending. */
	public enum Action {
		TRANSMIT, ACCEPT
	}
}
