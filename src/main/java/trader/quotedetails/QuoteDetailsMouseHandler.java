package trader.quotedetails;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on the quote details refreshes them at once and again after the layout settled.
 */
class QuoteDetailsMouseHandler extends MouseAdapter {
	final QuoteDetailsPanel panel;

	QuoteDetailsMouseHandler(QuoteDetailsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			panel.scheduleDelayedRefresh();
		}
	}
}
