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

	public void handleAction(final Order order, OrderDialog$Action action) {
		if (action == OrderDialog$Action.ACCEPT) {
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
			}
		});
	}

	static String describe(Order order) {
		return ExchangeApplier.formatOrderLine(order, Side.getLocalText(order.getSide(), false), OrderLineFormat.LONG);
	}
}
