/*
 * Run on the Swing event thread by RefreshScheduler. If it is still pending, it clears the slot
 * and drops the combo and leg styles, then repaints each of those rows.
 */
package feature.activitymonitor.ui;

class ClearRowsTask implements Runnable {
    final RefreshScheduler scheduler;

    ClearRowsTask(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }
    
    @Override
    public void run() {
        if (!scheduler.pendingRefresh.compareAndSet(this, null)) {
            return;
        }
        scheduler.owner.styles = null;
        scheduler.owner.repaintRow();
        
        for (ActivityRow row : scheduler.owner.rows) {
            row.rowStyles = null;
            row.repaintRow();
        }
    }
}
