/*
 * If still pending in the scheduler, clears that slot and repaints each leg row, keeping their
 * cached styles.
 */
package feature.activitymonitor.ui;

class RowRefreshTask implements Runnable {
    final RefreshScheduler scheduler;

    RowRefreshTask(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (!scheduler.pendingRefresh.compareAndSet(this, null)) {
            return;
        }
        
        for (ActivityRow row : scheduler.owner.rows) {
            row.repaintRow();
        }
    }
}
