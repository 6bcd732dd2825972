/*
 * Sorts the listener's table again with a REFRESH event, reading the sort key when it runs rather
 * than when it was queued.
 */
package jcolumn.sort;

class SortInvokeTask implements Runnable {
    final SortEventListener listener;

    SortInvokeTask(SortEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.table.sort(PageSorter.getSortKey(this.listener.table), SortEvents.REFRESH);
    }
}
