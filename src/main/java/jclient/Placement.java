package jclient;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import trader.tab.TabPage;

public class Placement {
    private final List<Object[]> placeRequests = new ArrayList<>();

    public void place(TabPage window, Dimension defaultSize) {
        placeRequests.add(new Object[] { window, defaultSize });
    }
}
