package veldaren.plaf.blade;

/**
 * Deferred task that shows the owner's popup windows when it runs.
 */
class RefreshRunnable implements Runnable {
    final BladeTabs owner;


    RefreshRunnable(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        BladeTabs.showPopupWindowsOf(owner);
    }
}
