package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import jclient.record.RecordListener;

public class Listeners {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final List<Object> notifyListenerRequests = new ArrayList<>();
    private int resetCount;

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean contains(RecordListener permission) {
        return items.contains(permission);
    }

    public void notifyListener(Object listener) {
        notifyListenerRequests.add(listener);
    }

    public void reset() {
        resetCount++;
    }
}
