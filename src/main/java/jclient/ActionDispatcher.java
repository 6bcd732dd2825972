package jclient;

import java.util.ArrayList;
import java.util.List;
import jutils.thread.BoundedQueue;
import talrenex.BackoutEvent;

public class ActionDispatcher {
    private final List<Object> items = new ArrayList<>();

    public BoundedQueue<BackoutEvent> register(Object backoutListener) {
        items.add(backoutListener);
        return null;
    }

    public void unregister(Object backoutListener) {
        items.remove(backoutListener);
    }
}
