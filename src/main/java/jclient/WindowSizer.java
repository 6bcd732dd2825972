package jclient;

import java.awt.Dimension;

import trader.tab.TabPage;

/**
 * Sizes the tab windows of the desktop.
 */
public class WindowSizer {

    /** Gives the window the size and lays it out again. */
    public void applySize(TabPage win, Dimension size) {
        win.setSize(size);
        win.validate();
    }
}
