/*
 * Wraps a task so it runs only if the table's request stamp still equals the stamp given at
 * creation; with alternatePath set, the task always runs.
 */
package jcolumn.sort;

class GuardedRunnable implements Runnable {
    final long stamp;
    final Runnable task;
    final PageSorter table;

    GuardedRunnable(PageSorter table, long stamp, Runnable task) {
        this.table = table;
        this.stamp = stamp;
        this.task = task;
    }

    @Override
    public void run() {
        Runnable runnable = this.task;
        if(!SnapshotSortableTickerColumn.alternatePath) {
            // Only the most recent request is carried out
            if(PageSorter.getRequestStamp(this.table) != this.stamp) {
                return;
            }

            runnable = this.task;
        }

        runnable.run();
    }
}
