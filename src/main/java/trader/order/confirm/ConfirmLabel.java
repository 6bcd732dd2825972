package trader.order.confirm;

import javax.swing.JLabel;

/**
 * A line of text in the order confirmation and summary panels.
 */
public class ConfirmLabel extends JLabel {

	public ConfirmLabel() {
		super("");
	}
}
