package jcolumn.sort;

import jclient.record.TimeSpan;

import jutils.ChartUtils;

/**
 * Sends a sort request to service
 */
class SortRetryTask implements Runnable {

    /** The column. */
    final PageSorter column;

    /** The ascending. */
    final boolean ascending;

    /** The factory. */
    final ComparatorFactory factory;

    /** The request time. */
    final long timestamp;

    /** The callback. */
    final SortResultListener listener;

    /**
     * Instantiates a new column sort task.
     * 
     * @param column the column
     * @param factory the factory
     * @param isAsc the is asc
     * @param timestamp the request time
     */
    SortRetryTask(PageSorter column, ComparatorFactory factory, boolean isAsc, long timestamp, SortResultListener c) {
        this.column = column;
        this.factory = factory;
        this.ascending = isAsc;
        this.timestamp = timestamp;
        this.listener = c;
    }

    /**
     * Retry sort.
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // A cancelled column drops the retry without starting the countdown.
        if (column.isCancelled()) return;
        // Starts the countdown only if it is not already running.
        if (!PageSorter.isCountdownRunning(column)) PageSorter.countdownOf(column).restart();
        // Compares the factory by identity. If the sort column's factory or the direction changed
        // since this task was made, the request is abandoned and only logged.
        if ((column.factoryFor(PageSorter.getSortColumn(column))) != factory || ascending != column.isAscending()) {
            ChartUtils.info("Sorting parameters changed while requesting data:" + PageSorter.getSortColumn(column) + " ascending:"
                    + column.isAscending());
            return;
        }
        // The original timestamp is reused, so every retry asks for the same span.
        column.requestSort(factory, ascending, new TimeSpan(timestamp, 30000), listener);
    }
}
