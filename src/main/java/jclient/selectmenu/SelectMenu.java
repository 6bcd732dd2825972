package jclient.selectmenu;

import elrelin.TickerInputListener;
import java.awt.Component;
import jclient.ParentWindowSource;

public class SelectMenu {
    private Component anchor;
    private Component component;
    private TickerInputListener tickerListener;
    private ParentWindowSource windowSource;

    public Component getAnchor() {
        return anchor;
    }

    public Component getComponent() {
        return component;
    }

    public TickerInputListener getTickerListener() {
        return tickerListener;
    }

    public ParentWindowSource getWindowSource() {
        if (windowSource == null) {
            windowSource = new ParentWindowSource();
        }
        return windowSource;
    }
}
