package trader.order.confirm;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

import feature.group.ConfirmCallback;

import jclient.AppContext;
import jclient.Order;
import jclient.order.OcoScope;

/**
 * Asks the user to confirm an order before it is sent: the order's preview (OrderConfirmView),
 * unless the user chose to send orders without it. The callback hears the answer: onOK when the
 * order is confirmed, onCancel otherwise.
 */
public final class OrderConfirmation {

	private OrderConfirmation() {
	}

	/** @param owner the window the preview is shown over; the client's main window when null */
	public static void confirm(Window owner, Order order, OcoScope scope, ConfirmCallback callback) {
		if (AppContext.getInstance().getConfig().getConfirmSettings().isAlternate()) {
			callback.onOK();
			return;
		}
		Component parent = owner != null ? owner : AppContext.getDialogParent();
		Window window = parent instanceof Window ? (Window) parent : parent == null ? null : SwingUtilities.getWindowAncestor(parent);
		new OrderConfirmView(window, order, callback).showPreview();
	}
}
