package veldaren;

import jclient.AppContext;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * The context that the trader's actions of this package work in: the client, and the tab pages
 * that their windows are shown in.
 */
final class TraderContext {

    private TraderContext() {
    }

    static AppContext get() {
        return AppContext.getInstance();
    }

    /**
     * Shows the window as a tab of the page and brings the page forward; without a page, in a new
     * tab page over the main window.
     */
    static void showInTab(TabPage tab, TabContent window) {
        if (tab == null) {
            get().getWindowManager().openTab(get().getWindowManager().getMainHost(),
                    trader.common.tag.ChainTags.BASKET.getText(), window, null, null);
            return;
        }
        tab.addTab(window);
        tab.toFront();
    }
}
