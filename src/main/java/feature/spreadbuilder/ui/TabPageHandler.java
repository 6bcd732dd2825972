package feature.spreadbuilder.ui;

import feature.optionchain.ui.OptionChainLinks;
import feature.optionchain.ui.OptionChainTab;

import trader.tab.TabContent;
import trader.tab.TabListener;
import trader.tab.TabPage;

/**
 * Watches the page of a spread builder tab whose content is not ready yet: an option chain tab
 * added to the page becomes the builder's chain, once the builder is linked to chains; the watch
 * ends with the builder tab.
 */
class TabPageHandler implements TabListener {

    final SpreadBuilderTab tab;
    final TabPage page;

    TabPageHandler(SpreadBuilderTab tab, TabPage page) {
        this.tab = tab;
        this.page = page;
    }

    @Override
    public void tabAdded(TabPage page, TabContent added) {
        if (added instanceof OptionChainTab && OptionChainLinks.isLinked(tab)) {
            tab.getTabable().setOptionChain(((OptionChainTab) added).getTabable());
        }
    }

    @Override
    public void tabRemoved(TabPage page, TabContent removed) {
        if (removed == tab) {
            OptionChainLinks.unregister(tab);
            page.removeTabListener(this);
        }
    }
}
