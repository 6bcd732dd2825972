package jclient.record;

import jclient.RecordIds;

/**
 * Handles the updates of the records it subscribed to. The record calls onRecords, which hands
 * on to onRecord; a handler overrides the one that suits it.
 */
public class RecordHandler {
    public void onRecords(RecordIds ids) {
        onRecord(ids);
    }

    public void onRecord(RecordIds ids) {
    }
}
