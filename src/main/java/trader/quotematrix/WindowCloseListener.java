package trader.quotematrix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * When a quote matrix window closes, its pages end their market data and leave the registry.
 */
class WindowCloseListener extends WindowAdapter {

	@Override
	public void windowClosed(WindowEvent e) {
		if (!(e.getWindow() instanceof TabPage)) {
			return;
		}
		for (Object tab : ((TabPage) e.getWindow()).getTabs()) {
			if (tab instanceof QuoteMatrixPage && !((QuoteMatrixPage) tab).isDisposed()) {
				((TabContent) tab).destroy();
			}
		}
	}
}
