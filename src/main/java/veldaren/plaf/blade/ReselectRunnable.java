package veldaren.plaf.blade;

/**
 * Deferred task that refreshes the owner against its current overlay window.
 */
class ReselectRunnable implements Runnable {
    final BladeTabs owner;


    ReselectRunnable(BladeTabs owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        TabsWindow win = BladeTabs.getOverlay(owner);
        owner.refreshFor(win);
    }
}
