package jclient;

/**
 * Told when market records it listens to are updated. The record calls onRecordUpdate, which
 * hands on to onRecordsUpdated and then onRecords; a listener overrides the one that suits it.
 */
public interface RecordListener {
    default void onRecordUpdate(RecordIds ids) {
        onRecordsUpdated(ids);
    }

    default void onRecordsUpdated(RecordIds ids) {
        onRecords(ids);
    }

    default void onRecords(RecordIds ids) {
    }

    /** Whether the records may be kept alive for the listener; by default they are not. */
    default boolean keepAliveAllowed() {
        return false;
    }
}
