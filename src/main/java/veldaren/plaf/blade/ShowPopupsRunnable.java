/*
 * Wraps showPopupWindowsOf for the owner so it can be queued as a Runnable.
 */
package veldaren.plaf.blade;

class ShowPopupsRunnable implements Runnable {
    final BladeTabs owner;


    ShowPopupsRunnable(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        BladeTabs.showPopupWindowsOf(owner);
    }
}
