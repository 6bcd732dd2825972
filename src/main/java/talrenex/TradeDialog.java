/*
 * Non-modal dialog that lists one position's state, then its trades, as read-only monospaced text,
 * closed by its relabelled Cancel button.
 */
package talrenex;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jclient.AppContext;
import jclient.PositionRow;

import jutils.BaseDialog;

/**
 * Shows one position of the trade window: its state and its trades.
 */
public class TradeDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final JTextArea text = new JTextArea(12, 60);

	public TradeDialog(AppContext context, TradeWindow owner, PositionRow position) {
		super(owner, false);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		setDialogTitle(context.translate("Position"));
		setContent(new JScrollPane(text));
		getOkButton().setVisible(false);
		getCancelButton().setText(context.translate("Close"));
		pack();
		finishLayout();
		showPosition(position);
	}

	/** Shows the position's state and trades, one trade a line. */
	public void showPosition(PositionRow position) {
		// The row's source must be a ContractTrades, or this cast throws ClassCastException.
		ContractTrades trades = (ContractTrades) position.getSource();
		StringBuilder sb = new StringBuilder(trades.describe());
		sb.append('\n');
		for (Trade trade : trades.getTrades()) {
			sb.append('\n').append(trade);
		}
		text.setText(sb.toString());
		// Puts the caret back at the start so the view opens at the state line rather than at the
		// last trade.
		text.setCaretPosition(0);
	}
}
