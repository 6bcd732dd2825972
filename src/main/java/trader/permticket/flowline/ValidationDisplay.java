package trader.permticket.flowline;

import javax.swing.JOptionPane;

import trader.order.proc.ValidationResult;
import trader.permticket.embed.OrderEntryPanel;

/**
 * Shows why an order failed its checks before it was sent: inline, in the entry panel's message
 * line, or in a dialog over the panel.
 */
public final class ValidationDisplay {

	private ValidationDisplay() {
	}

	/** @return whether the panel could show the message in its own line */
	public static boolean showInline(OrderEntryPanel view, ValidationResult result) {
		return view.showMessage(result.getMessage());
	}

	public static void showDialog(OrderEntryPanel view, ValidationResult result) {
		JOptionPane.showMessageDialog(view, result.getMessage(), null, JOptionPane.WARNING_MESSAGE);
	}
}
