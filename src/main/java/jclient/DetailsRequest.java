package jclient;

import java.util.ArrayList;
import java.util.List;

public class DetailsRequest {
    private final List<Object> requestRequests = new ArrayList<>();

    public void request(Object contractDetailsCallback) {
        requestRequests.add(contractDetailsCallback);
    }
}
