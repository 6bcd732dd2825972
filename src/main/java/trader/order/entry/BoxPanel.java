package trader.order.entry;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A panel laid out along one axis, a BoxLayout axis such as BoxLayout.Y_AXIS.
 */
public class BoxPanel extends JPanel {

	public BoxPanel(int axis) {
		setLayout(new BoxLayout(this, axis));
	}
}
