package veldaren.wintab;

import java.awt.Component;

import trader.tab.TabPage;

/**
 * The tab that edits a wintab model: the window it stands in and the view it shows.
 */
public interface WintabEditor {

    TabPage getWindow();

    Component getView();
}
