package nia;

import jclient.RecordIds;
import jclient.record.ActivityMonitorModel;
import jclient.record.RecordCallback;

/**
 * Added by UnderlyingObserverTask. Each record callback subscribes the monitor to the article of
 * the record now stored under its key.
 */
class SubscriptionCallback implements RecordCallback {
    SubscriptionCallback(UnderlyingObserverTask task) {
        this.parent = task;
    }

    @Override
    public void onRecord(RecordIds obj) {
        // fetch the current record of the underlying instead of using the passed one
        parent.monitor.subscribe(parent.monitor.getUnderlying().getRecords().getRecord((ActivityMonitorModel) parent.monitor.getRecordKey()).getArticle());
    }

    final UnderlyingObserverTask parent;
}
