package feature.spreadbuilder.ui;

import feature.optionchain.OptionChainHost;

/**
 * What the option chain tab opened from a spread builder tab is made of: the chain of the
 * builder.
 */
class OptionChainTabFactory {

    final SpreadBuilderTab tab;

    OptionChainTabFactory(SpreadBuilderTab tab) {
        this.tab = tab;
    }

    /** The chain the tab shows. */
    OptionChainHost getOptionChain() {
        return tab.getTabable().getOptionChain();
    }
}
