package jclient;

import java.util.ArrayList;
import java.util.List;
import trader.common.ChainKey;
import trader.common.TabMatcher;

public class Tabs {
    private ChainKey activeSlotKey;
    private final List<Target> tabsMatchingItems = new ArrayList<>();
    private int resetCount;

    public ChainKey getActiveSlotKey() {
        if (activeSlotKey == null) {
            activeSlotKey = new ChainKey();
        }
        return activeSlotKey;
    }

    public List<Target> getTabsMatching(TabMatcher pick) {
        return tabsMatchingItems;
    }

    public void reset() {
        resetCount++;
    }
}
