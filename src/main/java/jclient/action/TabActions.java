package jclient.action;

import jclient.Trader;

import trader.tab.TabPage;

/**
 * The actions that open a new tab in a tab window, by the titles the trader actions give them.
 */
public class TabActions {
    private final TabPage window;
    private final Trader.TraderActions actions;

    public TabActions(TabPage window, Trader.TraderActions actions) {
        this.window = window;
        this.actions = actions;
    }

    public String getTitle() {
        return actions.getNewPageName();
    }

    public String getAlternateTitle() {
        return actions.getNewAlternatePageName();
    }

    public TabPage getWindow() {
        return window;
    }
}
