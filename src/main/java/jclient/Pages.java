package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import trader.tab.TabPage;

public class Pages {
    private final Map<Object, Object> byKey = new LinkedHashMap<>();
    private TablePage currentPage;

    public TabPage find(Object tabContent) {
        return (TabPage) byKey.get(tabContent);
    }

    public TablePage getCurrentPage() {
        if (currentPage == null) {
            currentPage = new TablePage();
        }
        return currentPage;
    }
}
