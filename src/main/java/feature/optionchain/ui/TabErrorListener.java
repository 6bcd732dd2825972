/*
 * Receives tab creation results: a new tab is cast to OptionChainTab and told that it is ready,
 * and a failure message is logged as an error.
 */
package feature.optionchain.ui;

import jutils.ChartUtils;

import trader.tab.TabContent;
import trader.tab.TabCreationCallback;

class TabErrorListener implements TabCreationCallback {
	final OptionChainTabManager owner;
	
	TabErrorListener(OptionChainTabManager owner) {
		this.owner=owner;
	}
	
	@Override public void onTabCreated(TabContent tab) {
		((OptionChainTab)tab).onTabableReady();
	}

	@Override public void onTabFailed(String exceptionMessage) {
		ChartUtils.error(exceptionMessage);
	}

	
}
