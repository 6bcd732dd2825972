package feature.spreadbuilder.ui;

import trader.tab.TabContent;

/**
 * Docks the option chain tab that a spread builder opened: its page stays attached to the
 * builder's window rather than floating on its own.
 */
final class ChainTabDocker {

    private ChainTabDocker() {
    }

    static void dock(TabContent chainTab) {
        if (chainTab.getTabPage() != null) {
            chainTab.getTabPage().setDetached(false);
        }
    }
}
