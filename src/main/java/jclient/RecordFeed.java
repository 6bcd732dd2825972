package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import jclient.record.RecordHandler;

public class RecordFeed {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void removeListener(RecordHandler listener) {
        listeners.remove(listener);
    }
}
