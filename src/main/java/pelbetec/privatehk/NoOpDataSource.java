/*
 * Record source that never holds any entries and never reports updates; it returns the one record
 * it was built with for any index.
 */
package pelbetec.privatehk;

import rallero.MarketDataListener;
import rallero.RecordData;
import rallero.RecordEntry;
import rallero.RecordSource;

import jutils.ChartUtils;

/**
 * data source that always hands out the same record and does nothing else
 */
class NoOpDataSource implements RecordSource {

    @Override
    public int count() {
        // A count of 0 reports the source empty, even though recordAt still answers.
        return 0;
    }

    @Override
    public void setLimit(int limit) {
    }

    @Override
    public RecordData recordAt(int i) {
        // Any index, including out-of-range ones, returns the same record.
        return this.source;
    }

    @Override
    public Object token() {
        // A new token is made on every call, so two calls never return the same token.
        return ChartUtils.newToken();
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void addListener(MarketDataListener l) {
    }

    /**
     * Always null, so callers must handle a missing entry.
     */
    @Override
    public RecordEntry entryAt(int hours) {
        return null;
    }
    final RecordData source;
    final ApplicationHub owner;

    NoOpDataSource(
            final ApplicationHub owner,
            final RecordData source) {
        this.owner = owner;
        this.source = source;
    }
}
