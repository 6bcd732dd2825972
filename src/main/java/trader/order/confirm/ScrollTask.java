package trader.order.confirm;

import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Scrolls the form so that a panel that just unfolded is in view.
 */
class ScrollTask implements Runnable {
	final FoldableOrderPanel panel;
	final JScrollPane scrollPane;

	ScrollTask(FoldableOrderPanel panel, JScrollPane scrollPane) {
		this.panel = panel;
		this.scrollPane = scrollPane;
	}

	@Override
	public void run() {
		Rectangle bounds = SwingUtilities.convertRectangle(panel.getParent(), panel.getBounds(), scrollPane.getViewport().getView());
		((javax.swing.JComponent) scrollPane.getViewport().getView()).scrollRectToVisible(bounds);
	}
}
