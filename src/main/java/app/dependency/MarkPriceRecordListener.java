package app.dependency;

import jclient.RecordIds;
import jclient.record.RecordAdapter;

/**
 * Record listener that forwards record updates to the mark price cache
 */
class MarkPriceRecordListener extends RecordAdapter {

    final MarkPriceCache owner;

    MarkPriceRecordListener(MarkPriceCache cache) {
        owner = cache;
    }

    @Override
    public void onRecord(RecordIds record) {
        // Goes through the static accessor because onRecordUpdate is private.
        MarkPriceCache.dispatchRecord(owner, record);
    }

}
