package feature.messages.confirm;

import java.awt.Window;

import javax.swing.JOptionPane;

import trader.common.tag.ChainTags;

/** Asks the user to confirm that a new contract replaces the one a window works on. */
public final class ConfirmDialog {

	private ConfirmDialog() {
	}

	/** tickers: the symbol now shown, then the one that replaces it. True when the user agrees. */
	public static boolean confirm(Window parent, String[] tickers) {
		String message = "Replace " + tickers[0] + " and its prediction with " + tickers[1] + "?";
		return JOptionPane.showConfirmDialog(parent, message, ChainTags.CONFIRM.getText(),
			JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
	}
}
