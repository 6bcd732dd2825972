package veldaren.wintab;

import trader.tab.TabPage;

/**
 * The model of a tab that a wintab window makes: the tab that shows it, the window the tab stands
 * in, and the source of the tab's window events.
 */
public interface TabModel extends WintabModel {

    WintabTab getView();

    TabPage getWindow();

    TabModel getTabModel();

    WintabListener getEventSource();
}
