package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import trader.tab.TabPage;

public class TabRegistry {
    private final Map<Object, TabPage> byWindow = new LinkedHashMap<>();

    public TabPage findWindow(Object tabContent) {
        return byWindow.get(tabContent);
    }
}
