/*
 * Deferred step of OptionSelectorTab.openFromTab: when run, it opens or replaces the selector
 * sidecar on the given tab content, anchored to the given quote.
 */
package feature.optionselector;

import jclient.ParentWindowSource;

import trader.tab.TabContent;

class TabSidecarOpener implements Runnable {
    final TabContent tab;
    final ParentWindowSource quote;
    final OptionSelectorTab selector;

    TabSidecarOpener(OptionSelectorTab tab, TabContent tabContent, ParentWindowSource source) {
        selector = tab;
        this.tab = tabContent;
        quote = source;
    }

    @Override
    public void run() {
        OptionSelectorSidecarDialog.openSelector(tab, selector, quote);
    }
}
