/*
 * Delayed task that triggers the tracker's UIPacer; its toString names the tracked table.
 */
package jtable.row;

class ScrollTrackerRunnable implements Runnable {
    final RowScrollTracker tracker;

    ScrollTrackerRunnable(RowScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        RowScrollTracker.getScrollTimer(tracker).trigger();
    }

    @Override // java.lang.Object
    public String toString() {
        return "RowScrollTracker table:" + RowScrollTracker.getTableField(tracker);
    }
}
