package veldaren.wintab;

import trader.tab.TabContent;
import trader.tab.TabPage;

/**
 * Handles the window of a wintab source: brings the source's page to the user.
 */
public class WintabHandler {

    private final WintabSource source;

    public WintabHandler(WintabSource source) {
        this.source = source;
    }

    /** Selects the source's page in its window and brings the window to the front. */
    public void focusTab() {
        TabContent page = source.getPage();
        TabPage window = page == null ? null : page.getWindow();
        if (window != null) {
            window.selectTab(page);
            window.toFront();
        }
    }
}
