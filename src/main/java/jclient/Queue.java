package jclient;

import java.util.ArrayList;
import java.util.List;

public class Queue {
    private final List<Object> postRequests = new ArrayList<>();

    public void post(Runnable refresher) {
        postRequests.add(refresher);
    }
}
