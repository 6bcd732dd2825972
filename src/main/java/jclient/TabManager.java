package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import trader.tab.TabConstants;
import trader.tab.TabContent;

/** The tab manager of the client: the tabs, pages and option chain tabs it opened. */
public class TabManager extends TabConstants {
    private final Map<Object, TabContent> byTab = new LinkedHashMap<>();
    private OptionChainTabs optionChainTabs;
    private Pages pages;
    private Placement placement;
    private final PageRegistry pageRegistry = new PageRegistry();

    public TabManager() {
        super(AppContext.getInstance());
    }

    public TabContent findTab(PositionTableModel quote) {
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
