package feature.optionchain.ui;

import belvalio.AbstractContent;

import trader.tab.TabContent;

/**
 * A tab that shows an option chain. It is told once its page holds it and it can show data.
 */
public abstract class OptionChainTab extends TabContent {

	protected OptionChainTab(AbstractContent content) {
		super(content);
	}

	/** The tab's page holds it now: it can load and show its chain. */
	public abstract void onTabableReady();
}
