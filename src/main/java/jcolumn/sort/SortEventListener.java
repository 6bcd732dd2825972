/*
 * Reacts to record events: only significant ones post a SortInvokeTask through
 * ChartUtils.runLater, which sorts the table again with its current key.
 */
package jcolumn.sort;

import jclient.RecordEventListener;
import jclient.record.RecordEvent;

import jutils.ChartUtils;

class SortEventListener implements RecordEventListener {
    final PageSorter table;

    SortEventListener(PageSorter table) {
        this.table = table;
    }

    @Override
    public void onEvent(RecordEvent event) {
        if(event.isSignificant()) {
            ChartUtils.runLater(new SortInvokeTask(this));
        }
    }
}
