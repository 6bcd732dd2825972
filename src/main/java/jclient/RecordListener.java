package jclient;

public interface RecordListener {
    default boolean keepAliveAllowed() { return false; }
    default void onRecordUpdate(RecordIds ids) {}
    default void onRecords(RecordIds ids) {}
    default void onRecordsUpdated(RecordIds ids) {}
}
