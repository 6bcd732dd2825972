package trader.order.confirm;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;

import feature.details.order.components.OrderLineFormat;
import feature.group.ConfirmCallback;

import jclient.AppContext;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.Side;

import trader.common.tag.ChainTags;
import trader.order.ExchangeApplier;

/**
 * Asks the user to confirm an order before it is sent. The callback hears the answer: onOK when
 * the order is confirmed, onCancel otherwise.
 */
public final class OrderConfirmation {

	private OrderConfirmation() {
	}

	/** @param owner the window the question is shown over; the client's main window when null */
	public static void confirm(Window owner, Order order, OcoScope scope, ConfirmCallback callback) {
		Component parent = owner != null ? owner : AppContext.getDialogParent();
		String line = ExchangeApplier.formatOrderLine(order, Side.getLocalText(order.getSide(), false),
				OrderLineFormat.LONG);
		int answer = JOptionPane.showConfirmDialog(parent, line, ChainTags.SUBMIT.getText(), JOptionPane.OK_CANCEL_OPTION);
		if (answer == JOptionPane.OK_OPTION) {
			callback.onOK();
		} else {
			callback.onCancel();
		}
	}
}
