package jcolumn.sort;

class SortCompletionTask implements Runnable {
    final Runnable task;
    final long stamp;
    final SortTable table;

    SortCompletionTask(SortTable table, Runnable task, long stamp) {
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
            SortTable.setCompletedStamp(this.table, this.stamp);
            SortTable.setPendingStamp(this.table, 0L);
        }
    }
}
