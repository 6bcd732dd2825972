package jclient;

import java.util.LinkedHashMap;
import java.util.Map;
import trader.common.TabMatcher;

public class Windows {
    private final Map<Object, AppWindow> byFirst = new LinkedHashMap<>();

    public AppWindow findFirst(TabMatcher tdbTagFilterOne) {
        return byFirst.get(tdbTagFilterOne);
    }
}
