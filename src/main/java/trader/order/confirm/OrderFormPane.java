package trader.order.confirm;

import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The form of a confirmation: its panels one under the other. When a panel folds or unfolds, the
 * form lays out again and its window takes the new size.
 */
public class OrderFormPane extends JPanel {

	public OrderFormPane() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/** Lays the form out again and fits its window to it. */
	public void relayout() {
		revalidate();
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.pack();
		}
	}
}
