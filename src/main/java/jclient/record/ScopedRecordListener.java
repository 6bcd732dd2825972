package jclient.record;

/**
 * A record listener that says which updates it wants and whether it belongs to the client itself
 * (internal) rather than to an API consumer.
 */
public interface ScopedRecordListener extends RecordListener {
    boolean wantsAllUpdates();

    boolean isInternal();
}
