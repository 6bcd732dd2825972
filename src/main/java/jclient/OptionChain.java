package jclient;

import java.util.ArrayList;
import java.util.List;

public class OptionChain {
    private final List<Object> whenReadyRequests = new ArrayList<>();

    public void whenReady(Object subscriptionCallback) {
        whenReadyRequests.add(subscriptionCallback);
    }
}
