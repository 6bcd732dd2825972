package feature.blotter.crossorder;

import java.awt.Window;

import javax.swing.JOptionPane;

import jclient.Order;

/**
 * Asks the user to confirm both orders of a cross before they are placed.
 */
public final class CrossOrderConfirmation {

	private CrossOrderConfirmation() {
	}

	/** @return whether the user accepted the cross */
	public static boolean confirm(Window parent, Order first, Order second) {
		String message = "Place cross order?\n" + first.getDescription() + "\n" + second.getDescription();
		return JOptionPane.showConfirmDialog(parent, message, "Cross Order", JOptionPane.OK_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION;
	}
}
