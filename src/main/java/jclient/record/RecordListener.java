package jclient.record;

import jclient.RecordIds;

public interface RecordListener {
    default boolean keepAliveAllowed() { return false; }
    default void onRecord(RecordIds ids) {}
    default void onRecordUpdate(RecordIds ids) {}
    default void recordsUpdated(RecordIds ids) {}
}
