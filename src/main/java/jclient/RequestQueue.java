package jclient;

import jalrotor.models.Callback;
import java.util.ArrayList;
import java.util.List;

public class RequestQueue {
    private final List<Object[]> submitRequests = new ArrayList<>();

    public void submit(Object accountSpecProvider, Callback callback) {
        submitRequests.add(new Object[] { accountSpecProvider, callback });
    }
}
