package jclient;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import trader.tab.TabPage;

public class WindowSizer {
    private final List<Object[]> applySizeRequests = new ArrayList<>();

    public void applySize(TabPage win, Dimension preferredSize) {
        applySizeRequests.add(new Object[] { win, preferredSize });
    }
}
