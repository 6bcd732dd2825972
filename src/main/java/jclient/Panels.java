package jclient;

import java.util.ArrayList;
import java.util.List;

public class Panels {
    private final List<Object> dumpRequests = new ArrayList<>();

    public void dump(Object service) {
        dumpRequests.add(service);
    }
}
