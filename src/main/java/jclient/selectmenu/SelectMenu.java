/*
 * Holds the anchor, component, ticker listener and window source of a select menu; the no-argument
 * constructor leaves all four null, and only the window source is filled in later, on demand.
 */
package jclient.selectmenu;

import elrelin.TickerInputListener;
import java.awt.Component;
import jclient.ParentWindowSource;

public class SelectMenu {
    private Component anchor;
    private Component component;
    private TickerInputListener tickerListener;
    private ParentWindowSource windowSource;

    public SelectMenu() {
    }

    /** A menu shown under the component at the anchor, handing its tickers to the listener. */
    public SelectMenu(Component anchor, Component component, TickerInputListener tickerListener, ParentWindowSource windowSource) {
        this.anchor = anchor;
        this.component = component;
        this.tickerListener = tickerListener;
        this.windowSource = windowSource;
    }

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
        // On the first call with no source given, creates a default ParentWindowSource and keeps
        // it, so later calls return that same object.
        if (windowSource == null) {
            windowSource = new ParentWindowSource();
        }
        return windowSource;
    }
}
