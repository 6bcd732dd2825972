package jclient.record;

import jclient.RecordIds;

/**
 * An adapter for record updates: onRecord hands on to recordsChanged; subclasses override the
 * one that suits them.
 */
public class RecordAdapter implements RecordListener {
    @Override
    public void onRecord(RecordIds ids) {
        recordsChanged(ids);
    }

    public void recordsChanged(RecordIds ids) {
    }
}
