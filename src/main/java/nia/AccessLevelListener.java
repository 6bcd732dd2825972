/*
 * When a record's access level changes, refreshes the underlying monitor and then, if the monitor
 * still has an underlying article, refreshes that article's records as well.
 */
package nia;

import jclient.RecordIds;

import jclient.record.AccessLevelChangeListener;
import jclient.record.IAccessLevelListener;

class AccessLevelListener implements AccessLevelChangeListener<RecordIds> {

    public void onAccessLevelChanged(RecordIds monitorModel, IAccessLevelListener.Action action) {
        monitor.refresh();
        // The monitor refresh runs first either way, but the record refresh needs an underlying
        // article.
        if (monitor.getUnderlying() == null) {
            return ;
        }
        monitor.getUnderlying().getRecords().refresh();
    }

    AccessLevelListener(UnderlyingMonitor monitor) {
        this.monitor = monitor;
    }

    final UnderlyingMonitor monitor;
}
