package jclient;

import java.awt.Dimension;

import trader.tab.TabPage;

/**
 * Places new tab windows: at their default size while they have none, over the main window.
 */
public class Placement {

    public void place(TabPage window, Dimension defaultSize) {
        if (window.getWidth() <= 0 || window.getHeight() <= 0) {
            window.setSize(defaultSize);
        }
        window.setLocationRelativeTo(AppContext.getMainFrame());
    }
}
