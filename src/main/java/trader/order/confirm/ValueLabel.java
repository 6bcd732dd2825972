package trader.order.confirm;

import javax.swing.JLabel;

/**
 * A value of the confirmation panels, aligned as given (a SwingConstants alignment).
 */
public class ValueLabel extends JLabel {

	public ValueLabel(int alignment) {
		super("", alignment);
	}
}
