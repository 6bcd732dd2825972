package jclient;

import trader.tab.TabPage;

public class Pages {
    private TablePage currentPage;

    /** The open tab page that holds the tab, or null when no open page holds it. */
    public TabPage find(Object tabContent) {
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window instanceof TabPage && window.isDisplayable()
                    && ((TabPage) window).getTabs().contains(tabContent)) {
                return (TabPage) window;
            }
        }
        return null;
    }

    public TablePage getCurrentPage() {
        if (currentPage == null) {
            currentPage = new TablePage();
        }
        return currentPage;
    }
}
