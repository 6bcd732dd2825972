/*
 * Wraps the owner's expand-window layout call so it can be scheduled as a Runnable.
 */
package veldaren.plaf.blade;

class RelayoutRunnable implements Runnable {
    final BladeTabs owner;


    RelayoutRunnable(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        BladeTabs.layoutExpandWindowsOf(owner);
    }
}
