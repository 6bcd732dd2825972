/*
 * Runs when a snapshot subscriber may be done. It checks that the subscriber is still wanted and
 * its rules hold, waits one extra second while the market record holds only a snapshot, then
 * notifies the rules and stops the subscriber. Without alternatePath every check runs; with it the
 * task goes straight to reading the record and stopping.
 */
package jcolumn.sort;

import jclient.IRecObservable;
import jclient.MarketRecord;
import jclient.record.ActivityMonitorModel;
import obtator.jutils.thread.DelayedTimer;

class SnapshotCompletionTask implements Runnable {
    final SnapshotSubscriber subscriber;

    private SnapshotCompletionTask(SnapshotSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        if(SnapshotSubscriber.isStopped(this.subscriber)) {
            return;
        }

        if(!alternatePath) {
            if(SnapshotSubscriber.modelOf(this.subscriber).isDisposed()) {
                return;
            }

            // The subscriber's source must still be the session's article or its underlying;
            // otherwise the subscriber is stopped for good rather than merely skipped.
            if(SnapshotSubscriber.sessionOf(this.subscriber).getArticle() != SnapshotSubscriber.sourceOf(this.subscriber)
                    && SnapshotSubscriber.sessionOf(this.subscriber).getUnderlying() != SnapshotSubscriber.sourceOf(this.subscriber)) {
                SnapshotSubscriber.stop(this.subscriber);
                return;
            }

            // Unless cached is TRUE, failing rules leave the subscriber running so a later run can
            // try again.
            if((SnapshotSubscriber.cachedOf(this.subscriber) == null || !SnapshotSubscriber.cachedOf(this.subscriber))
                    && !SnapshotSubscriber.checkRules(this.subscriber)) {
                return;
            }
        }

        MarketRecord record = SnapshotSubscriber.sessionOf(this.subscriber).getArticle().getMarketData()
                .getRecord((ActivityMonitorModel) SnapshotSubscriber.sessionOf(this.subscriber));
        if(!alternatePath) {
            // While the record only holds a snapshot, try once more a second later
            if(!SnapshotSubscriber.isLoaded(this.subscriber) && !record.isComplete() && !record.hasError()
                    && record.getMomentarilyType() == IRecObservable.MomentarilyType.SNAPSHOT) {
                // Setting loaded first means the delay is taken at most once: the rerun skips this
                // branch and finishes.
                SnapshotSubscriber.setLoaded(this.subscriber, true);
                DelayedTimer.schedule(1000, this);
                return;
            }

            if(SnapshotSubscriber.cachedOf(this.subscriber) == null) {
                SnapshotSubscriber.setCached(this.subscriber, Boolean.FALSE);
            }

            SnapshotSubscriber.notifyRulesOf(this.subscriber);
        }

        SnapshotSubscriber.stop(this.subscriber);
    }

    /**
     * The listener argument is not kept; only the subscriber is.
     */
    SnapshotCompletionTask(SnapshotSubscriber subscriber, SortResultListener listener) {
        this(subscriber);
    }
}
