package feature.optionchain.ui;

import feature.optionchain.OptionChainHost;

import trader.tab.TabContent;

/**
 * A tab that shows an option chain. It is told once its page holds it and it can show data.
 */
public abstract class OptionChainTab extends TabContent {

	private final OptionChainHost tabable;

	/** The tab of the chain of the window model, with the model's content. */
	protected OptionChainTab(OptionChainHost tabable) {
		super(tabable.getOrMakeContent());
		this.tabable = tabable;
	}

	/** The window model of the chain the tab shows. */
	public OptionChainHost getTabable() {
		return tabable;
	}

	/** The tab's page holds it now: it can load and show its chain. */
	public abstract void onTabableReady();
}
