/*
 * Receives tab creation results, showing each new tab before telling it that it is ready; failures
 * are ignored.
 */
package feature.optionchain.ui;

import trader.tab.TabContent;
import trader.tab.TabCreationCallback;
import trader.tab.TabTransceiver;

class TabSelectionListener implements TabCreationCallback {

	final TabTransceiver tabPane;
	final OptionChainTabManager owner;
	
	TabSelectionListener(OptionChainTabManager owner, TabTransceiver tabPane) {
		this.owner=owner;
		this.tabPane=tabPane;
	}
	
	@Override public void onTabCreated(final TabContent tab) {
		// The tab is shown through the tab pane before onTabableReady runs.
		tabPane.showTab(tab.getTabKey(), true);
		OptionChainTab optionChainTabPanel=(OptionChainTab)tab;
		optionChainTabPanel.onTabableReady();
	}

	@Override public void onTabFailed(String msg) {
	}

}
