package jclient;

import java.util.ArrayList;
import java.util.List;

public class TopNews {
    private final List<Object[]> publishRequests = new ArrayList<>();

    public void publish(Object listener, Object payload) {
        publishRequests.add(new Object[] { listener, payload });
    }
}
