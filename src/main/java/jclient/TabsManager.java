package jclient;

import jutils.ChartUtils;

import trader.tab.TabPage;

/**
 * Manages the tabs of a tab page: closes them all, later on the event thread, telling the
 * visitor of each one closed.
 */
class TabsManager {
    final TabPage tabsPanel;

    TabsManager(TabPage tabsPanel) {
        this.tabsPanel = tabsPanel;
    }

    void closeAll(TabVisitor visitor) {
        ChartUtils.runLater(new ObservedTabCloser(this, visitor));
    }
}
