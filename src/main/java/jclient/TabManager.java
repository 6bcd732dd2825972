package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import trader.tab.TabContent;

public class TabManager {
    private final Map<Object, TabContent> byTab = new LinkedHashMap<>();
    private OptionChainTabs optionChainTabs;
    private Pages pages;
    private Placement placement;
    private final PageRegistry pageRegistry = new PageRegistry();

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
