package trader.order.confirm;

import javax.swing.JOptionPane;

import jclient.AppContext;

import jfix.Side;

import trader.common.tag.ChainTags;

/** Asks the user whether an order action that needs confirmation (a sell long) may go ahead. */
public final class ConfirmPrompt {

	private ConfirmPrompt() {
	}

	/** @return whether the user confirmed the action */
	public static boolean confirm(ConfirmFlags flags, OrderActionConfirm confirm) {
		String question = Side.getLocalText(Side.SIDE_SELL_LONG, false) + ": " + ChainTags.CONFIRM.getText() + "?";
		int answer = JOptionPane.showConfirmDialog(AppContext.getDialogParent(), question, ChainTags.CONFIRM.getText(),
				JOptionPane.YES_NO_OPTION);
		return answer == JOptionPane.YES_OPTION;
	}
}
