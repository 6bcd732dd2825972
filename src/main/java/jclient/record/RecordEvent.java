package jclient.record;

/**
 * A change of a record, handed to {@link jclient.RecordEventListener}s. Listeners act only on
 * significant changes.
 */
public interface RecordEvent {
    /** @return true if the change alters what the record shows */
    boolean isSignificant();
}
