package jclient;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {
    private final List<Object> enqueueRequests = new ArrayList<>();

    public void enqueue(Runnable transferSender) {
        enqueueRequests.add(transferSender);
    }
}
