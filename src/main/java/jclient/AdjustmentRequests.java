package jclient;

import java.util.ArrayList;
import java.util.List;

public class AdjustmentRequests {
    private final List<Object> cancelRequests = new ArrayList<>();

    public void cancel(String requestId) {
        cancelRequests.add(requestId);
    }
}
