/*
 * Tab-ready callback: once the tab is ready it focuses the ready content's focus component and
 * tells the tab given at construction, which must be a TabableWindow, that it is ready; failures
 * are ignored.
 */
package trader.quotematrix;

import pelbetec.selection.SelectionEvent;

import veldaren.wintab.TabableWindow;

import trader.tab.TabContent;
import trader.tab.TabReadyCallback;

class QuoteMatrixTabCallback implements TabReadyCallback {

	final SelectionEvent selection;
	final TabContent tab;
	final QuoteMatrixWindowFactory window;

	QuoteMatrixTabCallback(QuoteMatrixWindowFactory window, SelectionEvent selection, TabContent tab) {
		this.window = window;
		this.selection = selection;
		this.tab = tab;
	}

	@Override
	public void tabReady(TabContent tabContent) {
		selection.getFocusManager().focus(tabContent.getFocusComponent(), true);
		((TabableWindow) tab).onTabableReady();
	}

	@Override
	public void tabFailed(String reason) {
		// do nothing
	}
}
