/*
 * Runs a sort task and then, even if it throws, records its stamp as the table's completed stamp
 * and clears the pending stamp to 0.
 */
package jcolumn.sort;

class SortCompletionTask implements Runnable {
    final Runnable task;
    final long stamp;
    final PageSorter table;

    SortCompletionTask(PageSorter table, Runnable task, long stamp) {
        this.table = table;
        this.task = task;
        this.stamp = stamp;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        }
        finally {
            PageSorter.setCompletedStamp(this.table, this.stamp);
            PageSorter.setPendingStamp(this.table, 0L);
        }
    }
}
