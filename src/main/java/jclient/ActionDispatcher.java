package jclient;

import java.util.ArrayList;
import java.util.List;
import jutils.thread.BoundedQueue;
import talrenex.BackoutEvent;

public class ActionDispatcher {
    private static final int QUEUE_SIZE = 100;
    private final List<Object> items = new ArrayList<>();

    /** Registers the handler and gives the queue whose events it is handed, in a background worker. */
    @SuppressWarnings("unchecked")
    public BoundedQueue<BackoutEvent> register(Object backoutListener) {
        items.add(backoutListener);
        return new BoundedQueue<BackoutEvent>(QUEUE_SIZE, (jutils.thread.QueueItemListener<BackoutEvent>) backoutListener);
    }

    public void unregister(Object backoutListener) {
        items.remove(backoutListener);
    }
}
