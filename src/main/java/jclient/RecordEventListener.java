package jclient;

import jclient.record.RecordEvent;

/**
 * Listens to the changes of records.
 */
public interface RecordEventListener {
    void onEvent(RecordEvent event);
}
