package feature.blotter.crossorder;

import java.awt.Window;

import javax.swing.JOptionPane;

import feature.details.order.components.OrderLineFormat;

import jclient.Order;

import jfix.Side;

import trader.order.ExchangeApplier;

/**
 * Asks the user to confirm both orders of a cross before they are placed.
 */
public final class CrossOrderConfirmation {

	private CrossOrderConfirmation() {
	}

	/** @return whether the user accepted the cross */
	public static boolean confirm(Window parent, Order first, Order second) {
		String message = "Place cross order?\n" + describe(first) + "\n" + describe(second);
		return JOptionPane.showConfirmDialog(parent, message, "Cross Order", JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
	}

	/** The order's line: its side, quantity, contract and price. */
	static String describe(Order order) {
		return ExchangeApplier.formatOrderLine(order, Side.getLocalText(order.getSide(), false), OrderLineFormat.LONG);
	}
}
