package jclient.record;

import jclient.RecordIds;

/**
 * Told when market records it listens to are updated. The record calls onRecordUpdate, which
 * hands on to onRecord and then recordsUpdated; a listener overrides the one that suits it.
 */
public interface RecordListener {
    default void onRecordUpdate(RecordIds ids) {
        onRecord(ids);
    }

    default void onRecord(RecordIds ids) {
        recordsUpdated(ids);
    }

    default void recordsUpdated(RecordIds ids) {
    }

    /** Whether the records may be kept alive for the listener; by default they are not. */
    default boolean keepAliveAllowed() {
        return false;
    }
}
