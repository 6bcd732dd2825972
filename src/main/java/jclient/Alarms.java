package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.RecordListener;

/**
 * The alarms set on market records: each update of a watched record is handed to the alarm
 * handlers.
 */
public class Alarms {
    private final AlarmListener listener = new AlarmListener(this);
    private final List<RecordListener> handlers = new CopyOnWriteArrayList<RecordListener>();

    public void watch(MarketRecord record) {
        record.addRecordListener(listener, 0);
    }

    public void unwatch(MarketRecord record) {
        record.removeRecordListener(listener);
    }

    public void addHandler(RecordListener handler) {
        handlers.add(handler);
    }

    void onRecord(RecordIds id) {
        for (RecordListener handler : handlers) {
            handler.onRecord(id);
        }
    }
}
