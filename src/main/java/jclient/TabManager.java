package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import trader.tab.TabConstants;
import trader.tab.TabContent;

/** The tab manager of the client: the tabs, pages and option chain tabs it opened. */
public class TabManager extends TabConstants implements trader.common.TabOwner {
    private final Map<Object, TabContent> byTab = new LinkedHashMap<>();
    private OptionChainTabs optionChainTabs;
    private Pages pages;
    private Placement placement;
    private final PageRegistry pageRegistry = new PageRegistry();

    private volatile TradingPage activePage;

    /** The page the user works in now; null when none. */
    public TradingPage getActivePage() {
        return activePage;
    }

    public void setActivePage(TradingPage page) {
        activePage = page;
    }

    private OrdersTab ordersTab;
    private trader.tab.TabPage ordersWindow;

    /**
     * Opens the orders tab in a window of its own, or brings its window forward when it is open.
     * The tab lists the client's orders as they are placed and change.
     */
    public synchronized OrdersTab openOrdersTab() {
        if (ordersWindow != null && ordersWindow.isDisplayable()) {
            ordersWindow.toFront();
            return ordersTab;
        }
        String title = trader.common.tag.ChainTags.ORDERS_TAB.getText();
        final OrdersTab tab = OrdersTab.createOrdersTab(title, OrderFieldColumn.withOrderColumns(jcolumn.ColumnSets.ORDERS.get()));
        final trader.tab.TabPage window = new trader.tab.TabPage(AppContext.getInstance(), title, "OrdersTab");
        final PageTab pageTab = new PageTab(tab, new CustomTable(tab), tab.getContent(), this);
        pageTab.showIn(window);
        window.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent e) {
                pageTab.closeTab(null);
            }
        });
        window.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        AppContext.getInstance().getLiveOrders().requestOpenOrders();
        window.setSize(640, 320);
        window.setLocationRelativeTo(null);
        window.setVisible(true);
        ordersTab = tab;
        ordersWindow = window;
        return tab;
    }

    public TabManager() {
        super(AppContext.getInstance());
    }

    /** The open tab of the id; null while it is not open. */
    public synchronized OrdersTab getTab(trader.tab.TabIds id) {
        return id == trader.tab.TabIds.ORDERS && ordersWindow != null && ordersWindow.isDisplayable() ? ordersTab : null;
    }

    /** The row that a new entry of the tab takes: the one after its last; -1 without a tab. */
    public int getRowOf(OrdersTab tab) {
        return tab == null ? -1 : tab.getRowCount();
    }

    public TabContent findTab(Object quote) {
        return byTab.get(quote);
    }

    public OptionChainTabs getOptionChainTabs() {
        if (optionChainTabs == null) {
            optionChainTabs = new OptionChainTabs();
        }
        return optionChainTabs;
    }

    public Pages getPages() {
        if (pages == null) {
            pages = new Pages();
        }
        return pages;
    }

    /** The pages of the workspace by the content they show. */
    public PageRegistry getPageRegistry() {
        return pageRegistry;
    }

    public Placement getPlacement() {
        if (placement == null) {
            placement = new Placement();
        }
        return placement;
    }
}
