package feature.spreadbuilder.ui;

import jclient.Order;

import trader.tab.TabPage;

/**
 * Shows the quote the spread builder tab holds in the subtitle of its page: the order's
 * description, or the tab's own subtitle when it holds none.
 */
final class QuotePanelUpdater {

    private QuotePanelUpdater() {
    }

    static void show(SpreadBuilderTab tab, QuoteOrderHolder holder) {
        TabPage page = tab.getTabPage();
        if (page != null) {
            Order order = holder.getOrder();
            page.setSubtitle(Order.isEmpty(order) ? tab.getSubtitle() : order.getDescription());
        }
    }

    static void refresh(SpreadBuilderTab tab) {
        TabPage page = tab.getTabPage();
        if (page != null) {
            page.setSubtitle(tab.getSubtitle());
        }
    }
}
