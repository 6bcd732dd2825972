/*
 * Finds the TabPage that contains the owner's overlay and refreshes it; when no such ancestor
 * exists, null is passed to refreshFor.
 */
package veldaren.plaf.blade;

import javax.swing.SwingUtilities;

import trader.tab.TabPage;

class ReselectRunnable implements Runnable {
    final BladeTabs owner;


    ReselectRunnable(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        TabPage win = (TabPage) SwingUtilities.getAncestorOfClass(TabPage.class, BladeTabs.getOverlay(owner));
        BladeTabs.refreshFor(win);
    }
}
