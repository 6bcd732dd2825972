package trader.permticket.header;

import java.awt.Container;

/**
 * Lays the header and the ticket around it out again.
 */
class HeaderLayoutTask implements Runnable {

	private final HeaderPanel panel;

	HeaderLayoutTask(HeaderPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.revalidate();
		Container parent = panel.getParent();
		if (parent != null) {
			parent.revalidate();
			parent.repaint();
		}
	}
}
