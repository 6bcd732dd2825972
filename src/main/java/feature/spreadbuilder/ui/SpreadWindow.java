package feature.spreadbuilder.ui;

import java.awt.Window;

import trader.tab.TabPage;

/**
 * The windows of the spread builder: a page that shows a spread builder tab.
 */
final class SpreadWindow {

    private SpreadWindow() {
    }

    /** The spread builder tab the window shows; null when it shows none. */
    static SpreadBuilderTab getContent(Window window) {
        return window instanceof TabPage ? ((TabPage) window).getTab(SpreadBuilderTab.class) : null;
    }
}
